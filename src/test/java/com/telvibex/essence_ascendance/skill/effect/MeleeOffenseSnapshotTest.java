package com.telvibex.essence_ascendance.skill.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class MeleeOffenseSnapshotTest {
    private static MeleeOffenseSnapshot snapshot(double vitality, MeleeOffenseSnapshot.Values... values) {
        Map<ResourceLocation, MeleeOffenseSnapshot.Modifier> modifiers = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i++) {
            MeleeOffenseSnapshot.Values v = values[i];
            modifiers.put(ResourceLocation.fromNamespaceAndPath("test", "m" + i), (target, source, primary) -> v);
        }
        return new MeleeOffenseSnapshot(new Object(), Set.of(), vitality, modifiers);
    }

    @Test
    void modifiersCombineWithTheVitalityMultiplier() {
        assertNotSame(ClassLoader.getSystemClassLoader(), MeleeOffenseSnapshot.class.getClassLoader(), "runs inside the host's loader");
        assertEquals(35.0F, snapshot(1.5, new MeleeOffenseSnapshot.Values(2.0, 5.0)).apply(null, null, 10.0F, true));
        assertEquals(10.0F, snapshot(1.0, new MeleeOffenseSnapshot.Values(1.0, 0.0)).apply(null, null, 10.0F, false));
    }

    @Test
    void multipliersAndFlatBonusesAreClamped() {
        assertEquals(0.0F, snapshot(1.0, new MeleeOffenseSnapshot.Values(-3.0, -7.0)).apply(null, null, 10.0F, true));
        assertEquals(100001.0F, snapshot(1.0, new MeleeOffenseSnapshot.Values(1.0E9, 0.0)).apply(null, null, 1.0F, true));
        assertEquals(Float.MAX_VALUE, snapshot(1.0, new MeleeOffenseSnapshot.Values(100001.0, 0.0), new MeleeOffenseSnapshot.Values(100001.0, 0.0)).apply(null, null, Float.MAX_VALUE, true));
    }
}
