package com.telvibex.essence_ascendance.client.armor;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class ArmorRenderTypes {
  private ArmorRenderTypes() {}

  /** The glow pass: drawn translucent and unlit over the body. */
  public static RenderType emission(ResourceLocation texture) { return RenderType.entityTranslucentEmissive(texture); }
}
