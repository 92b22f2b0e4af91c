// Stand-in for Minecraft.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.*;

public interface BakedModel {
  /**
   * Returns a fresh empty set of transforms rather than the model's own.
   */
  default ItemTransforms getTransforms() { return new ItemTransforms(); }
}
