// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
  private static int ids;
  private int id = ++ids;
  private UUID uuid = UUID.randomUUID();
  private final Level level;
  private Vec3 position = Vec3.ZERO;
  private float yRot, xRot;

  protected Entity(Level level) { this.level = level; }
  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  public UUID getUUID() { return uuid; }
  public void setUUID(UUID uuid) { this.uuid = uuid; }
  public Level level() { return level; }
  public DamageSources damageSources() { return new DamageSources(); }
  public Vec3 position() { return position; }
  public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
  public float getYRot() { return yRot; }
  public float getXRot() { return xRot; }
  public void setYRot(float yRot) { this.yRot = yRot; }
  public void setXRot(float xRot) { this.xRot = xRot; }
  /**
   * Every entity gets these fixed 1.62 eye and 1.8 box heights, while Minecraft takes them from
   * each entity's dimensions and pose.
   */
  public float getEyeHeight() { return 1.62F; }
  public float getBbHeight() { return 1.8F; }
  public AABB getBoundingBox() { return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + getBbHeight(), position.z + 0.3); }
  public Vec3 getEyePosition() { return position.add(0.0, getEyeHeight(), 0.0); }
  /**
   * Ignores the partial tick, which Minecraft uses to interpolate from the last tick's position.
   */
  public Vec3 getEyePosition(float partial) { return getEyePosition(); }
  public float getViewYRot(float partial) { return yRot; }
  public float getViewXRot(float partial) { return xRot; }
  public boolean isSpectator() { return false; }
  public boolean isInvisible() { return false; }
}
