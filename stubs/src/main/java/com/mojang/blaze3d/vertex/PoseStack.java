// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
  private final ArrayDeque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));

  public void translate(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }
  public void scale(float x, float y, float z) { last().pose.scale(x, y, z); }
  public void mulPose(Quaternionf q) { last().pose.rotate(q); }
  public void mulPose(Matrix4f m) { last().pose.mul(m); }
  public void pushPose() { poses.push(new Pose(new Matrix4f(last().pose))); }
  public void popPose() { poses.pop(); }
  public Pose last() { return poses.peek(); }

  /**
   * Holds only the position matrix; Minecraft's Pose also keeps a normal matrix.
   */
  public record Pose(Matrix4f pose) {}
}
