/*
 * Tests MeleeOffenseSnapshot.apply with modifiers returning fixed multiplier and flat values,
 * checking how they combine with vitality and where values are clamped and capped.
 */
package com.telvibex.essence_ascendance.skill.effect;

import static org.junit.jupiter.api.Assertions.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class MeleeOffenseSnapshotTest {
  /** Applies a snapshot whose modifiers give these (multiplier, flat) pairs. */
  static float apply(double vitality, float amount, double... pairs) {
    Map<ResourceLocation, MeleeOffenseSnapshot.Modifier> modifiers = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      var values = new MeleeOffenseSnapshot.Values(pairs[i], pairs[i + 1]);
      modifiers.put(ResourceLocation.fromNamespaceAndPath("test", "m" + i), (target, source, primary) -> values);
    }
    // Target and source are null and primary is true; each modifier ignores its arguments.
    return new MeleeOffenseSnapshot(new Object(), Set.of(), vitality, modifiers).apply(null, null, amount, true);
  }

  @Test
  void modifiersCombineWithTheVitalityMultiplier() {
    assertEquals(35.0F, apply(1.5, 10.0F, 2.0, 5.0));
  }

  @Test
  void multipliersAndFlatBonusesAreClampedAndTheResultCapped() {
    // Negative multiplier and flat bonus are clamped, so the result is 0 rather than negative.
    assertEquals(0.0F, apply(1.0, 10.0F, -3.0, -7.0));
    // A 1e9 multiplier on 1 damage yields 100001, so the multiplier, not the result, tops out
    // there.
    assertEquals(100001.0F, apply(1.0, 1.0F, 1.0E9, 0.0));
    // Two maximal multipliers on Float.MAX_VALUE would exceed float range; the result is capped at
    // Float.MAX_VALUE.
    assertEquals(Float.MAX_VALUE, apply(1.0, Float.MAX_VALUE, 100001.0, 0.0, 100001.0, 0.0));
  }
}
