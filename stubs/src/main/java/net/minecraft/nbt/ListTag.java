// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;
import net.minecraft.world.item.ItemStack;

public class ListTag extends ArrayList<ListTag.Entry> {
  public record Entry(int slot, ItemStack stack) {}
}
