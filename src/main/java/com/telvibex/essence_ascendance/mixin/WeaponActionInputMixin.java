/*
 * Takes over the attack and use inputs of the Minecraft client whenever the main-hand item needs
 * the weapon action runtime, turning them into WeaponActionInputPayload messages to the server. An
 * attack press sends stab=false and a main-hand use sends stab=true. Each key press yields at most
 * one message, because a latch is set on the first send and cleared only at the start of a tick in
 * which the key is up. Vanilla attack, block mining and main-hand item use are suppressed while
 * the item owns input; other items fall through to vanilla.
 */
package com.telvibex.essence_ascendance.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;
import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;
import com.telvibex.essence_ascendance.network.WeaponActionInputPayload;

import dev.architectury.networking.NetworkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Minecraft.class, priority = 1100)
abstract class WeaponActionInputMixin {
    /**
     * Null before a world is joined, which ownsInput checks before reading the held item.
     */
    @Shadow public LocalPlayer player;
    /**
     * True from the first handled press until a tick starts with the key released; holding the key
     * therefore sends a single message.
     */
    @Unique private boolean essenceAscendance$attackLatched;
    @Unique private boolean essenceAscendance$useLatched;
    /**
     * Pre-incremented on each send, so the first payload carries 1; the value persists across
     * presses and is never reset here.
     */
    @Unique private long essenceAscendance$sequence;

    @Inject(method = "tick", at = @At("HEAD"))
    private void essenceAscendance$release(CallbackInfo ignored) {
        Minecraft client = (Minecraft) (Object) this;
        // Clearing at the head of the tick runs before that tick's input handling, so a release
        // and a new press each take effect.
        if (!client.options.keyAttack.isDown()) essenceAscendance$attackLatched = false;
        if (!client.options.keyUse.isDown()) essenceAscendance$useLatched = false;
    }

    @Unique private boolean essenceAscendance$ownsInput() {
        // Ownership depends only on the main-hand item; the off hand never routes input here.
        return player != null && WeaponActionRuntime.requiresActionRuntime(player.getMainHandItem());
    }

    @Unique private void essenceAscendance$press(boolean stab) {
        // Without a connection or a server-side receiver the press is dropped, while the caller
        // has already set the latch. The revision sent is 0 until a policy has arrived, from the
        // client default.
        if (((Minecraft) (Object) this).getConnection() != null
                && NetworkManager.canServerReceive(WeaponActionInputPayload.TYPE))
            NetworkManager.sendToServer(new WeaponActionInputPayload(stab, ++essenceAscendance$sequence,
                    player.level().getGameTime(), TwoHandedPolicyPayload.clientDecision(player).revision()));
    }

    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void essenceAscendance$attack(CallbackInfoReturnable<Boolean> callback) {
        if (!essenceAscendance$ownsInput()) return;
        // Returning false tells the caller no attack happened, so no swing or entity hit follows.
        if (!essenceAscendance$attackLatched) { essenceAscendance$attackLatched = true; essenceAscendance$press(false); }
        callback.setReturnValue(false);
    }

    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void essenceAscendance$mining(boolean held, CallbackInfo callback) {
        if (essenceAscendance$ownsInput()) {
            MultiPlayerGameMode mode = ((Minecraft) (Object) this).gameMode;
            // Stopping the destroy action abandons any block-breaking progress.
            if (mode != null) mode.stopDestroyBlock();
            callback.cancel();
        }
    }

    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void essenceAscendance$use(CallbackInfo callback) {
        // While latched, use is cancelled outright, so the repeated use calls of a held key do
        // nothing after the first.
        if (essenceAscendance$ownsInput() && essenceAscendance$useLatched) callback.cancel();
    }

    @WrapOperation(method = "startUseItem", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/multiplayer/MultiPlayerGameMode;useItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;"))
    private InteractionResult essenceAscendance$stabAfterInteraction(MultiPlayerGameMode mode, Player user,
            InteractionHand hand, Operation<InteractionResult> original) {
        // Only main-hand use is captured; off-hand use calls reach vanilla unchanged.
        if (hand == InteractionHand.MAIN_HAND && essenceAscendance$ownsInput()) {
            if (!essenceAscendance$useLatched) { essenceAscendance$useLatched = true; essenceAscendance$press(true); }
            // Report the use as consumed so the main-hand item is not used normally.
            return InteractionResult.CONSUME;
        }
        // Non-owned items and off-hand use run vanilla useItem unchanged.
        return original.call(mode, user, hand);
    }
}
