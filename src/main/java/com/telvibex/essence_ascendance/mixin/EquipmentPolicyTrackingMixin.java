/*
 * Hooks the server's per-entity tracking so that, when an observer is paired with or unpaired from
 * an entity, TwoHandedPolicyPayload is told to start or stop sending that player's decisions to
 * the observer. Both hooks run at the tail of the vanilla pairing methods, after vanilla has done
 * its own pairing work.
 */
package com.telvibex.essence_ascendance.mixin;

import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;

import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A player who starts or stops seeing another player starts or stops receiving its decisions. */
@Mixin(ServerEntity.class)
abstract class EquipmentPolicyTrackingMixin {
    @Shadow @Final private Entity entity;

    @Inject(method = "addPairing", at = @At("TAIL"))
    private void essenceAscendance$track(ServerPlayer observer, CallbackInfo callback) {
        // Only players carry two-handed decisions, so pairings with any other entity are ignored
        // here and in the untrack hook.
        if (entity instanceof ServerPlayer owner) TwoHandedPolicyPayload.track(owner, observer);
    }

    @Inject(method = "removePairing", at = @At("TAIL"))
    private void essenceAscendance$untrack(ServerPlayer observer, CallbackInfo callback) {
        if (entity instanceof ServerPlayer owner) TwoHandedPolicyPayload.untrack(owner, observer);
    }
}
