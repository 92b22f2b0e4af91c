/*
 * Runs every hurt call on living entities, players and server players inside a combat scope,
 * opening it with enterCombat and closing it with exitCombat in finally even if damage handling
 * throws. A subclass override that calls its super method passes through more than one of these
 * wrappers, so enter and exit calls can nest for a single hit.
 */
package com.telvibex.essence_ascendance.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

@Mixin({LivingEntity.class, Player.class, ServerPlayer.class})
abstract class EquipmentPolicyDamageMixin {
    @WrapMethod(method = "hurt")
    private boolean essenceAscendance$deferClassification(DamageSource damageSource, float amount,
            Operation<Boolean> originalHurt) {
        TwoHandedEquipmentService.enterCombat();
        try {
            return originalHurt.call(damageSource, amount);
        } finally {
            TwoHandedEquipmentService.exitCombat();
        }
    }
}
