/*
 * Maps a stack to its equipment profile. An item whose equipmentProfileId equals the glaive id
 * gets GLAIVE; every other stack, including non-profile items, gets null, so callers must check
 * for null.
 */
package com.telvibex.essence_ascendance.equipment;

import com.telvibex.essence_ascendance.item.AscendanceToolTier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public final class EquipmentProfiles {
    /**
     * actionRuntime marks items whose attacks run through the server's weapon action runtime.
     */
    public record Profile(ResourceLocation id, boolean actionRuntime, int bladeRgb, int accentRgb, int luminousRgb, Tier tier) {}

    public static final Profile GLAIVE = new Profile(ResourceLocation.fromNamespaceAndPath("essence_ascendance", "glaive"), true,
            0xC9D3DD, 0x6FD8FF, 0x9BEBFF, AscendanceToolTier.INSTANCE);

    private EquipmentProfiles() {}

    public static Profile of(ItemStack stack) { return stack.getItem() instanceof EquipmentProfileItem item && item.equipmentProfileId().equals(GLAIVE.id()) ? GLAIVE : null; }
}
