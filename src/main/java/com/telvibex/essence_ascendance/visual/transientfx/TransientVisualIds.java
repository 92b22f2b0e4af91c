/*
 * Constant resource ids for kinds of transient world visual; only the world impact pulse.
 */
package com.telvibex.essence_ascendance.visual.transientfx;

import net.minecraft.resources.ResourceLocation;

public final class TransientVisualIds {
    public static final ResourceLocation WORLD_IMPACT_PULSE = ResourceLocation.fromNamespaceAndPath("essence_ascendance", "world_impact_pulse");

    private TransientVisualIds() {}
}
