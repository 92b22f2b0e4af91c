// Stand-in for Minecraft.
package net.minecraft.world.phys;

public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);
  public final double x, y, z;
  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
  public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
  public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
  public double length() { return Math.sqrt(dot(this)); }
  public double distanceTo(Vec3 o) { return subtract(o).length(); }
}
