// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;
import net.minecraft.world.item.ItemStack;

/**
 * Holds slot and stack pairs, unlike Minecraft's ListTag of NBT tags.
 */
public class ListTag extends ArrayList<ListTag.Entry> {
  public record Entry(int slot, ItemStack stack) {}
}
