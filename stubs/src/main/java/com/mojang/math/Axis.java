// Stand-in for Minecraft.
package com.mojang.math;

import org.joml.Quaternionf;

/**
 * Only XP here; Minecraft also defines XN, YP, YN, ZP, ZN.
 */
public interface Axis {
  Axis XP = d -> new Quaternionf().rotationX((float) Math.toRadians(d));

  Quaternionf rotationDegrees(float degrees);
}
