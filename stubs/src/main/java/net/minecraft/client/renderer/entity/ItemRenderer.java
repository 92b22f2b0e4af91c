// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemRenderer {
  public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) { return new BakedModel() {}; }

  public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
    // Draws one fixed quad for any non-empty stack; Minecraft draws the item's own model.
    if (!stack.isEmpty()) for (int k = 0; k < 4; k++) buffers.getBuffer(RenderType.entityCutout(ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png"))).addVertex(pose.last(), (k + 1) / 2 % 2, k / 2, 0F);
  }
}
