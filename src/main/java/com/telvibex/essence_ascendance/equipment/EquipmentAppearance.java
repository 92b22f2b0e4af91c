/*
 * Colors a stack is drawn with, and their wire form. resolve looks up the stack's equipment
 * profile, and a stack without one gets PLAIN: all white with no emission. The codec writes the
 * three colors as fixed ints and the alpha as a varint, and reads them back in the same order.
 */
package com.telvibex.essence_ascendance.equipment;

import com.telvibex.essence_ascendance.item.EmissiveAccentItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record EquipmentAppearance(int bladeRgb, int accentRgb, int luminousRgb, int emissionAlpha) {
    public static final EquipmentAppearance PLAIN = new EquipmentAppearance(0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0);
    public static final StreamCodec<RegistryFriendlyByteBuf, EquipmentAppearance> CODEC = StreamCodec.of(
            (b, a) -> { b.writeInt(a.bladeRgb()); b.writeInt(a.accentRgb()); b.writeInt(a.luminousRgb()); b.writeVarInt(a.emissionAlpha()); },
            b -> new EquipmentAppearance(b.readInt(), b.readInt(), b.readInt(), b.readVarInt()));

    /**
     * Material 0 is the blade and 1 the accent; any other index stays white.
     */
    public int tint(int material) { return material == 0 ? bladeRgb : material == 1 ? accentRgb : 0xFFFFFF; }

    public static EquipmentAppearance resolve(Player player, ItemStack stack) {
        EquipmentProfiles.Profile profile = EquipmentProfiles.of(stack);
        if (profile == null) return PLAIN;
        // Emission alpha is 200 only for items implementing EmissiveAccentItem, otherwise 0.
        return new EquipmentAppearance(profile.bladeRgb(), profile.accentRgb(), profile.luminousRgb(), stack.getItem() instanceof EmissiveAccentItem ? 200 : 0);
    }
}
