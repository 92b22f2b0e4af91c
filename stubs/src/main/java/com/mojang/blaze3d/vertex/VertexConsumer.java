// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
  VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);
  /**
   * Colour, light, UV, overlay and normal are ignored here; Minecraft records them per vertex.
   */
  default VertexConsumer setColor(int r, int g, int b, int a) { return this; }
  default VertexConsumer setLight(int light) { return this; }
  default VertexConsumer setUv(float u, float v) { return this; }
  default VertexConsumer setOverlay(int overlay) { return this; }
  default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
