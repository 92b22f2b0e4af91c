// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.Entity: id, UUID, level, position and rotation.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private int id = IDS.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot, xRot;
    protected boolean removed;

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
    public float getEyeHeight() { return 1.62F; }
    public float getBbWidth() { return 0.6F; }
    public float getBbHeight() { return 1.8F; }
    public AABB getBoundingBox() { double w = getBbWidth() / 2.0; return new AABB(position.x - w, position.y, position.z - w, position.x + w, position.y + getBbHeight(), position.z + w); }
    public Vec3 getEyePosition() { return position.add(0.0, getEyeHeight(), 0.0); }
    // Positions are not interpolated here, so every partial tick sees the current values.
    public Vec3 getEyePosition(float partial) { return getEyePosition(); }
    public float getViewYRot(float partial) { return yRot; }
    public float getViewXRot(float partial) { return xRot; }
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isInvisible() { return false; }
    public void remove() { removed = true; }
    public void tick() {}
}
