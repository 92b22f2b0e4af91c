// Stand-in for Minecraft 1.21.1's net.minecraft.client.Camera: at an entity's eye, or 4 blocks back along its look (no block clipping).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private final Quaternionf rotation = new Quaternionf();
    private Entity entity;
    private Vec3 position = Vec3.ZERO;
    private boolean detached;
    private float xRot, yRot;

    public void setup(Entity entity, boolean detached, float partial) {
        this.entity = entity;
        this.detached = detached;
        xRot = entity.getViewXRot(partial);
        yRot = entity.getViewYRot(partial);
        rotation.rotationYXZ((float) Math.toRadians(180 - yRot), (float) Math.toRadians(-xRot), 0F);
        Vector3f back = rotation.transform(new Vector3f(0F, 0F, detached ? 4F : 0F));
        position = entity.getEyePosition(partial).add(back.x, back.y, back.z);
    }

    public Vec3 getPosition() { return position; }
    public Entity getEntity() { return entity; }
    public boolean isDetached() { return detached; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public Quaternionf rotation() { return rotation; }
}
