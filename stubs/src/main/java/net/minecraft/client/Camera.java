// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
  private final Quaternionf rotation = new Quaternionf();
  private Entity entity;
  private Vec3 position;
  private boolean detached;

  public void setup(Entity entity, boolean detached, float partial) {
    this.entity = entity; this.detached = detached;
    // The detached view always sits 4 blocks back, where Minecraft shortens that distance when
    // blocks are in the way.
    Vector3f back = rotation.rotationYXZ((float) Math.toRadians(180 - entity.getViewYRot(partial)), (float) Math.toRadians(-entity.getViewXRot(partial)), 0F).transform(new Vector3f(0, 0, detached ? 4 : 0));
    position = entity.getEyePosition(partial).add(back.x, back.y, back.z);
  }

  public Vec3 getPosition() { return position; }
  public Entity getEntity() { return entity; }
  public boolean isDetached() { return detached; }
  public Quaternionf rotation() { return rotation; }
}
