/*
 * Replays a weapon attack's frozen offense on each hit: apply starts from the vitality multiplier,
 * multiplies in every modifier's clamped multiplier, adds their clamped flat bonuses, then scales
 * the incoming amount.
 */
package com.telvibex.essence_ascendance.skill.effect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Frozen weapon-attack contribution: raw vitality multiplier plus every
 * snapshotted effect contribution.
 */
public record MeleeOffenseSnapshot(
        Object runtimeIdentity,
        Set<ResourceLocation> effective,
        double vitalityMultiplier,
        Map<ResourceLocation, Modifier> modifiers) {

    /**
     * Copies both collections so later changes by the caller cannot alter the snapshot; the
     * LinkedHashMap keeps insertion order for apply.
     */
    public MeleeOffenseSnapshot {
        effective = Set.copyOf(effective);
        modifiers = Collections.unmodifiableMap(new LinkedHashMap<>(modifiers));
    }

    @FunctionalInterface
    public interface Modifier {
        Values at(LivingEntity target, DamageSource source, boolean primaryEligible);
    }

    public record Values(double multiplier, double flat) {}

    /**
     * Leaves the result unchanged: multiplier 1, flat 0.
     */
    public static final Modifier NEUTRAL =
            (target, source, primaryEligible) -> new Values(1.0, 0.0);

    public float apply(LivingEntity target, DamageSource source, float amount, boolean primaryEligible) {
        double multiplier = vitalityMultiplier;
        double flat = 0.0;
        for (Modifier modifier : modifiers.values()) {
            Values values = modifier.at(target, source, primaryEligible);
            // Clamping to zero or above keeps one modifier from flipping the sign of the total.
            multiplier *= SkillEffectMath.clamp(
                    values.multiplier,
                    0.0,
                    100001.0);
            flat += SkillEffectMath.clamp(
                    values.flat,
                    0.0,
                    Float.MAX_VALUE);
        }
        // Example: amount 10, vitality 1.5, one modifier (2.0, 3.0) gives 10 × 3.0 + 3.0 = 33; the
        // cap keeps the cast from producing infinity.
        return (float) Math.min(
                Float.MAX_VALUE,
                amount * multiplier + flat);
    }
}
