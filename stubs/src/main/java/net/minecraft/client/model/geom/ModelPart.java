// Stand-in for Minecraft.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

public final class ModelPart {
  public float x, y;
  public boolean visible = true;

  public ModelPart(float x, float y) { this.x = x; this.y = y; }
  /**
   * Only translates, where Minecraft's part also applies its rotation and scale.
   */
  public void translateAndRotate(PoseStack pose) { pose.translate(x / 16F, y / 16F, 0); }

  public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
    if (visible) for (char c : "026413750154237601324576".toCharArray()) buffer.addVertex(pose.last(), x / 16F + (c & 1), y / 16F + (c >> 1 & 1), c >> 2 & 1);
  }
}
