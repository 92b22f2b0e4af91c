// Stand-in for Minecraft.
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.*;

public class ItemTransforms {
  /**
   * Returns a fresh empty transform, not the model's stored one for the context.
   */
  public ItemTransform getTransform(ItemDisplayContext context) { return new ItemTransform(); }
}
