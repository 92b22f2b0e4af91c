// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandRenderer {
  private void applyItemArmTransform(PoseStack pose, HumanoidArm arm, float equip) { pose.translate(arm == HumanoidArm.RIGHT ? 0.5 : -0.5, -0.5 - equip, -0.7); }

  private void renderPlayerArm(PoseStack pose, MultiBufferSource buf, int light, float equip, float swing, HumanoidArm arm) {
    var player = Minecraft.getInstance().player;
    var renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player);
    applyItemArmTransform(pose, arm, equip);
    renderer.renderHand(pose, buf, light, player, arm == HumanoidArm.RIGHT ? renderer.getModel().rightArm : renderer.getModel().leftArm);
  }

  public void renderHandsWithItems(float partial, PoseStack pose, MultiBufferSource.BufferSource buf, AbstractClientPlayer player, int light) {
    // Swing and equip progress are always 0 here; Minecraft interpolates both from the player's
    // attack and equip animations.
    for (var hand : InteractionHand.values()) renderArmWithItem(player, partial, player.getViewXRot(partial), hand, 0F, player.getItemInHand(hand), 0F, pose, buf, light);
  }

  private void renderArmWithItem(AbstractClientPlayer player, float partial, float pitch, InteractionHand hand, float swing, ItemStack stack, float equip, PoseStack pose, MultiBufferSource buf, int light) {
    if (player.isScoping()) return;
    boolean main = hand == InteractionHand.MAIN_HAND;
    var arm = main ? player.getMainArm() : player.getMainArm().getOpposite();
    pose.pushPose();
    if (!stack.isEmpty()) {
      applyItemArmTransform(pose, arm, equip);
      Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.valueOf("FIRST_PERSON_" + arm + "_HAND"), light, 0, pose, buf, player.level(), 0);
    } else if (main && !player.isInvisible()) renderPlayerArm(pose, buf, light, equip, swing, arm);
    pose.popPose();
  }
}
