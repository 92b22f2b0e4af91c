// Stand-in for Minecraft 1.21.1's net.minecraft.world.inventory.AbstractContainerMenu: the player's inventory menu with a cursor stack.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private final Container container;
    private ItemStack carried = ItemStack.EMPTY;

    public AbstractContainerMenu(Container container) { this.container = container; }
    public ItemStack getCarried() { return carried; }
    // PICKUP swaps the cursor with the slot; SWAP exchanges the slot with hotbar slot `button`.
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        ItemStack slot = container.getItem(slotId);
        if (clickType == ClickType.PICKUP) { container.setItem(slotId, carried); carried = slot; }
        else if (clickType == ClickType.SWAP) { container.setItem(slotId, container.getItem(button)); container.setItem(button, slot); }
    }
}
