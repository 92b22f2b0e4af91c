// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.ItemInHandRenderer: first-person arm and items, unanimated.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
    private final Minecraft mc;
    private final EntityRenderDispatcher entities;
    private final ItemRenderer items;

    public ItemInHandRenderer(Minecraft mc, EntityRenderDispatcher entities, ItemRenderer items) { this.mc = mc; this.entities = entities; this.items = items; }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buf, int light) {
        if (!stack.isEmpty()) items.renderStatic(entity, stack, context, leftHand, pose, buf, entity.level(), light, OverlayTexture.NO_OVERLAY, entity.getId() + context.ordinal());
    }

    private void renderPlayerArm(PoseStack pose, MultiBufferSource buf, int light, float equip, float swing, HumanoidArm arm) {
        boolean right = arm == HumanoidArm.RIGHT;
        pose.translate(right ? 0.64F : -0.64F, -0.6F - equip * 0.6F, -0.72F);
        PlayerRenderer r = (PlayerRenderer) entities.getRenderer(mc.player);
        r.renderHand(pose, buf, light, mc.player, right ? r.getModel().rightArm : r.getModel().leftArm);
    }

    private void applyItemArmTransform(PoseStack pose, HumanoidArm arm, float equip) { pose.translate(arm == HumanoidArm.RIGHT ? 0.56F : -0.56F, -0.52F - equip * 0.6F, -0.72F); }

    public void renderHandsWithItems(float partial, PoseStack pose, MultiBufferSource.BufferSource buf, LocalPlayer player, int light) {
        float pitch = player.getViewXRot(partial);
        renderArmWithItem(player, partial, pitch, InteractionHand.MAIN_HAND, 0F, player.getMainHandItem(), 0F, pose, buf, light);
        renderArmWithItem(player, partial, pitch, InteractionHand.OFF_HAND, 0F, player.getOffhandItem(), 0F, pose, buf, light);
        buf.endBatch();
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partial, float pitch, InteractionHand hand, float swing, ItemStack stack, float equip, PoseStack pose, MultiBufferSource buf, int light) {
        if (player.isScoping()) return;
        boolean main = hand == InteractionHand.MAIN_HAND;
        HumanoidArm arm = main ? player.getMainArm() : player.getMainArm().getOpposite();
        pose.pushPose();
        if (stack.isEmpty()) {
            if (main && !player.isInvisible()) renderPlayerArm(pose, buf, light, equip, swing, arm);
        } else {
            applyItemArmTransform(pose, arm, equip);
            boolean right = arm == HumanoidArm.RIGHT;
            renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right, pose, buf, light);
        }
        pose.popPose();
    }
}
