// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.*;

public class ItemTransform {
  /**
   * Empty here; Minecraft applies the transform's rotation, translation and scale.
   */
  public void apply(boolean leftHand, PoseStack pose) {}
}
