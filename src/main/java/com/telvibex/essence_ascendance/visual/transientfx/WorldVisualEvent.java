package com.telvibex.essence_ascendance.visual.transientfx;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/** A short-lived visual in the world; entity ids of -1 and a null owner mean none. */
public record WorldVisualEvent(ResourceLocation kind, ResourceLocation dimension, Vec3 position, int sourceEntityId,
        int targetEntityId, UUID ownerId, Vec3 direction, float radius, float opacity,
        VisualIntensity intensity, SemanticVisualColor color, int lifetimeTicks, long seed,
        float spinDegrees, float delayTicks) {}
