/*
 * Wraps each inventory method that can change what the owning player holds, running vanilla
 * between TwoHandedEquipmentService.begin and end. Each wrapper has the same shape: begin, call
 * vanilla, end in finally, then return vanilla's result untouched. Brackets can nest, for example
 * when a bracketed menu click or packet handler reaches setItem here, so one player action may
 * produce several begin/end pairs.
 */
package com.telvibex.essence_ascendance.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;

import java.util.function.Predicate;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Inventory.class)
abstract class EquipmentPolicyInventoryMixin {
    /**
     * The inventory's owner, passed to every begin and end call.
     */
    @Shadow @Final public Player player;

    @WrapMethod(method = "setItem")
    private void essenceAscendance$setItem(int slot, ItemStack stack, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(slot, stack); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * The descriptor selects the slot-and-amount overload, which returns the removed part of a
     * stack.
     */
    @WrapMethod(method = "removeItem(II)Lnet/minecraft/world/item/ItemStack;")
    private ItemStack essenceAscendance$removeItem(int slot, int amount, Operation<ItemStack> original) {
        TwoHandedEquipmentService.begin(player);
        try { return original.call(slot, amount); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * The overload that takes a stack instead of a slot needs its own descriptor and wrapper.
     */
    @WrapMethod(method = "removeItem(Lnet/minecraft/world/item/ItemStack;)V")
    private void essenceAscendance$removeStack(ItemStack stack, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(stack); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Empties a slot without vanilla's change callbacks, so this bracket is the service's only
     * view of it.
     */
    @WrapMethod(method = "removeItemNoUpdate")
    private ItemStack essenceAscendance$removeItemNoUpdate(int slot, Operation<ItemStack> original) {
        TwoHandedEquipmentService.begin(player);
        try { return original.call(slot); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Only the overload with an explicit slot is matched by this descriptor.
     */
    @WrapMethod(method = "add(ILnet/minecraft/world/item/ItemStack;)Z")
    private boolean essenceAscendance$add(int slot, ItemStack stack, Operation<Boolean> original) {
        TwoHandedEquipmentService.begin(player);
        try { return original.call(slot, stack); } finally { TwoHandedEquipmentService.end(player); }
    }

    @WrapMethod(method = "setPickedItem")
    private void essenceAscendance$setPickedItem(ItemStack stack, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(stack); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Picking changes the selected hotbar slot and possibly its contents, so hand state can
     * change.
     */
    @WrapMethod(method = "pickSlot")
    private void essenceAscendance$pickSlot(int hotbarSlot, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(hotbarSlot); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Scrolling moves the selected slot, so the main-hand item changes without any stack moving.
     */
    @WrapMethod(method = "swapPaint")
    private void essenceAscendance$swapPaint(double direction, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(direction); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Can remove matching stacks from any slot, including a held one, so it is bracketed as a
     * whole.
     */
    @WrapMethod(method = "clearOrCountMatchingItems")
    private int essenceAscendance$clearOrCountMatchingItems(Predicate<ItemStack> matcher, int maxCount, Container craftSlots,
            Operation<Integer> original) {
        TwoHandedEquipmentService.begin(player);
        try { return original.call(matcher, maxCount, craftSlots); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * A full load from saved data runs as one bracket, however many slots it fills.
     */
    @WrapMethod(method = "load")
    private void essenceAscendance$load(ListTag tag, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(tag); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Copying another inventory rewrites every slot at once inside a single bracket.
     */
    @WrapMethod(method = "replaceWith")
    private void essenceAscendance$replaceWith(Inventory other, Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(other); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Clearing empties both hands, so it counts as one operation.
     */
    @WrapMethod(method = "clearContent")
    private void essenceAscendance$clearContent(Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(); } finally { TwoHandedEquipmentService.end(player); }
    }

    /**
     * Dropping everything empties the held slots inside one bracket.
     */
    @WrapMethod(method = "dropAll")
    private void essenceAscendance$dropAll(Operation<Void> original) {
        TwoHandedEquipmentService.begin(player);
        try { original.call(); } finally { TwoHandedEquipmentService.end(player); }
    }
}
