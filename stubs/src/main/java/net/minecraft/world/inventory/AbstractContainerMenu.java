// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
  private final Container container;
  private ItemStack carried = ItemStack.EMPTY;

  public AbstractContainerMenu(Container container) { this.container = container; }
  /**
   * Always swaps cursor and slot, ignoring button and click type.
   */
  public void clicked(int slotId, int button, ClickType clickType, Player player) { ItemStack slot = container.getItem(slotId); container.setItem(slotId, carried); carried = slot; }
}
