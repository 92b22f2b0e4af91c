// Stand-in for Architectury.
package dev.architectury.registry.client.rendering;

import java.util.function.Supplier;
import net.minecraft.client.color.item.*;
import net.minecraft.world.level.ItemLike;

public final class ColorHandlerRegistry {
  public static final ItemColors ITEM_COLORS = new ItemColors();

  @SafeVarargs public static void registerItemColors(ItemColor color, Supplier<? extends ItemLike>... items) { for (var item : items) ITEM_COLORS.register(color, item.get()); }
}
