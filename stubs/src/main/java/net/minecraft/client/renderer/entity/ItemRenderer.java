// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.entity.ItemRenderer: an item is one quad, placed by its model's transform.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final RenderType ITEMS = RenderType.entityCutout(ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png"));

    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) { return () -> ItemTransforms.NO_TRANSFORMS; }

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, Level level, int light, int overlay, int seed) {
        if (stack.isEmpty()) return;
        pose.pushPose();
        getModel(stack, level, entity, seed).getTransforms().getTransform(context).apply(leftHand, pose);
        pose.translate(-0.5, -0.5, 0);
        VertexConsumer out = buffers.getBuffer(ITEMS);
        for (int k = 0; k < 4; k++) {
            int u = (k + 1) / 2 % 2, v = k / 2;
            out.addVertex(pose.last(), u, v, 0F).setColor(255, 255, 255, 255).setUv(u, 1 - v).setOverlay(overlay).setLight(light).setNormal(pose.last(), 0F, 0F, 1F);
        }
        pose.popPose();
    }
}
