/*
 * Supplies the render type for emissive layers: vanilla's translucent emissive entity type for the
 * given texture.
 */
package com.telvibex.essence_ascendance.client.armor;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class ArmorRenderTypes {
    private ArmorRenderTypes() {}

    public static RenderType emission(ResourceLocation texture) { return RenderType.entityTranslucentEmissive(texture); }
}
