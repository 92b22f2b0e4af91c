/*
 * Adjusts the third-person held-item layer for players: when the glaive is in the main arm, it
 * records the hand's pose for GlaiveRenderer and hides the vanilla item there. The off-hand item
 * is hidden whenever the client's two-handed decision marks it invisible. Non-player entities pass
 * through untouched. The final cancel condition groups as (main and glaive held) or (off hand and
 * policy hides it), because && binds tighter than ||.
 */
package com.telvibex.essence_ascendance.mixin;

import com.telvibex.essence_ascendance.client.GlaiveRenderer;
import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public abstract class GlaiveHeldLayerMixin<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    /**
     * Only present so the mixin can extend RenderLayer and call getParentModel.
     */
    protected GlaiveHeldLayerMixin(RenderLayerParent<T, M> parent) { super(parent); }

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void essenceAscendance$heldModel(LivingEntity entity, ItemStack stack,
                                             ItemDisplayContext display, HumanoidArm arm,
                                             PoseStack pose, MultiBufferSource buffers,
                                             int light, CallbackInfo callback) {
        if (!(entity instanceof Player player)) return;
        // The main side follows the player's handedness, so for a left-handed player the LEFT arm
        // counts as main.
        boolean main = arm == player.getMainArm();
        if (main && GlaiveRenderer.held(player)) {
            pose.pushPose();
            // A PlayerModel arm part applies both its pivot and its current animated rotation;
            // other armed models fall back to translateToHand.
            try {
                // Follow the arm's pivot and its current rotation before capturing the hand pose.
                if (getParentModel() instanceof PlayerModel<?> model) {
                    (arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm).translateAndRotate(pose);
                } else getParentModel().translateToHand(arm, pose);
                // Capturing inside push/pop leaves the layer's pose unchanged for later rendering,
                // even if capture throws.
                GlaiveRenderer.captureHand(player, pose);
            } finally { pose.popPose(); }
        }
        // Hide the main hand while the glaive is held, and the off hand when the policy hides it.
        if (main && GlaiveRenderer.held(player) || !main
                && !TwoHandedPolicyPayload.clientDecision(player).offhandVisible()) callback.cancel();
    }
}
