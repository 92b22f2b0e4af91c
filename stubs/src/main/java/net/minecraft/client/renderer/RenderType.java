// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import net.minecraft.resources.*;

/**
 * Minecraft's RenderType also holds vertex format and draw state.
 */
public record RenderType(String name, ResourceLocation texture) {
  public static RenderType entityCutout(ResourceLocation t) { return new RenderType("entity_cutout", t); }
  public static RenderType entityCutoutNoCull(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
  public static RenderType entityTranslucent(ResourceLocation t) { return new RenderType("entity_translucent", t); }
  public static RenderType entityTranslucentEmissive(ResourceLocation t) { return new RenderType("entity_translucent_emissive", t); }
}
