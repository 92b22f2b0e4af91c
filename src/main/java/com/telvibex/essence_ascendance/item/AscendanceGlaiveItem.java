/*
 * Defines a glaive item that reports the glaive equipment profile, takes its enchantability from
 * the Ascendance tool tier and hands every right-click use to the weapon action runtime. The
 * runtime alone decides what a use does.
 */
package com.telvibex.essence_ascendance.item;

import com.telvibex.essence_ascendance.equipment.EquipmentProfileItem;
import com.telvibex.essence_ascendance.equipment.EquipmentProfiles;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Ascendance glaive: uses the glaive equipment profile and routes item use
 * through the weapon action runtime.
 */
public final class AscendanceGlaiveItem extends Item implements EquipmentProfileItem, EmissiveAccentItem {

    public AscendanceGlaiveItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ResourceLocation equipmentProfileId() {
        return EquipmentProfiles.GLAIVE.id();
    }

    @Override
    public int getEnchantmentValue() {
        // The value is read from the shared tier singleton on each call, so the glaive always
        // matches whatever the tier reports.
        return AscendanceToolTier.INSTANCE.getEnchantmentValue();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The superclass use is never called, so the holder the runtime returns is the whole
        // result of the use.
        return WeaponActionRuntime.tryUse(player, hand);
    }

    @Override
    public int materialTintIndex(int tintIndex) {
        // Model tint index 3 shares the material tint of index 1.
        return tintIndex == 3 ? 1 : tintIndex;
    }
}
