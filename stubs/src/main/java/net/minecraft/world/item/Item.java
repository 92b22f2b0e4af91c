// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
  /**
   * Ignores the properties, unlike Minecraft's Item, which reads them.
   */
  public Item(Item.Properties properties) {}
  @Override public Item asItem() { return this; }
  public int getEnchantmentValue() { return 0; }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }

  public static class Properties {}
}
