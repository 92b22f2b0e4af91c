/*
 * Runs every container menu click for the clicking player between TwoHandedEquipmentService.begin
 * and end, so all slot moves, swaps and drops from one click form one operation, and end runs in
 * finally. The player comes from the click arguments because a menu is not tied to one owner.
 */
package com.telvibex.essence_ascendance.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractContainerMenu.class)
abstract class EquipmentPolicyMenuMixin {
    @WrapMethod(method = "clicked")
    private void essenceAscendance$click(int slotId, int button, ClickType clickType, Player player,
            Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(slotId, button, clickType, player); } finally { TwoHandedEquipmentService.end(player); }
    }
}
