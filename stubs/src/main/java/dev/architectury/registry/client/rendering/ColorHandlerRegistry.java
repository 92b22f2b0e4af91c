// Stand-in for Architectury API 13's dev.architectury.registry.client.rendering.ColorHandlerRegistry: registers item tints with the client.
package dev.architectury.registry.client.rendering;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;

public final class ColorHandlerRegistry {
    // The client's colours outlive any one Minecraft instance the host makes.
    public static final ItemColors ITEM_COLORS = new ItemColors();

    @SafeVarargs
    public static void registerItemColors(ItemColor color, Supplier<? extends ItemLike>... items) { for (Supplier<? extends ItemLike> item : items) ITEM_COLORS.register(color, item.get()); }
}
