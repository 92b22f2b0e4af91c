// Stand-in for Minecraft.
package net.minecraft.world.phys;

import java.util.Optional;

/**
 * Keeps corners as given, where Minecraft's constructor sorts min and max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
  public Optional<Vec3> clip(Vec3 from, Vec3 to) {
    double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
    double enter = 0.0, exit = 1.0;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(d[i]) < 1.0E-9) { if (o[i] < lo[i] || o[i] > hi[i]) return Optional.empty(); continue; }
      double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
      enter = Math.max(enter, Math.min(a, b)); exit = Math.min(exit, Math.max(a, b));
    }
    return enter <= exit ? Optional.of(from.add(to.subtract(from).scale(enter))) : Optional.empty();
  }
}
