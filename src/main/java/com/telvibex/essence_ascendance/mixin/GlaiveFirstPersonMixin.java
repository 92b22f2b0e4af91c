/*
 * Replaces first-person hand rendering for players tied to the glaive, intercepting
 * ItemInHandRenderer.renderArmWithItem at its start. For the off hand, when the client's
 * two-handed decision hides it, the held item is suppressed and a bare arm is drawn instead,
 * unless the glaive is held or the player is invisible. For the main hand, while the glaive
 * animation is active, vanilla rendering is cancelled and the glaive model is drawn through
 * GlaiveRenderer after the vanilla arm transform. The two invokers expose private vanilla methods
 * so these replacements reuse vanilla arm placement.
 */
package com.telvibex.essence_ascendance.mixin;

import com.telvibex.essence_ascendance.client.GlaivePlayerAnimation;
import com.telvibex.essence_ascendance.client.GlaiveRenderer;
import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class GlaiveFirstPersonMixin {
    /**
     * Both invokers call private ItemInHandRenderer methods by name, so their parameter lists must
     * match the vanilla signatures exactly.
     */
    @Invoker("renderPlayerArm") protected abstract void essenceAscendance$arm(PoseStack pose, MultiBufferSource buffers, int light, float equipProgress, float swingProgress, HumanoidArm arm);
    @Invoker("applyItemArmTransform") protected abstract void essenceAscendance$itemTransform(PoseStack pose, HumanoidArm arm, float equipProgress);

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void essenceAscendance$hand(AbstractClientPlayer player, float partial,
                                        float pitch, InteractionHand hand, float swing,
                                        ItemStack stack, float equip, PoseStack pose,
                                        MultiBufferSource buffers, int light,
                                        CallbackInfo callback) {
        // The off-hand decision comes from the cached client policy; before any policy arrives its
        // default keeps the off hand visible, so vanilla rendering proceeds.
        if (hand == InteractionHand.OFF_HAND && !TwoHandedPolicyPayload.clientDecision(player).offhandVisible()) {
            // Swing progress 0 draws the bare arm still, and it goes on the side opposite the main
            // arm, so a right-handed player gets a left arm.
            if (!GlaiveRenderer.held(player) && !player.isInvisible()) essenceAscendance$arm(pose, buffers, light, equip, 0F, player.getMainArm().getOpposite());
            callback.cancel();
        }
        if (hand == InteractionHand.MAIN_HAND && GlaivePlayerAnimation.active(player)) {
            // While scoping, nothing is drawn for the main hand.
            if (!player.isScoping()) {
                pose.pushPose();
                // Equip progress 0 holds the glaive at its resting height instead of playing the
                // equip dip; the try/finally restores the pose stack even if rendering throws.
                try { essenceAscendance$itemTransform(pose, player.getMainArm(), 0F); GlaiveRenderer.renderFirstPerson(player, pose, buffers, light); }
                finally { pose.popPose(); }
            }
            // Cancelling outside the scoping check means vanilla never draws the main-hand item
            // while the animation runs, scoped or not.
            callback.cancel();
        }
    }
}
