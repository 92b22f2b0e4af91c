// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.ListTag: saved inventory entries, kept as slot and stack.
package net.minecraft.nbt;

import java.util.ArrayList;

import net.minecraft.world.item.ItemStack;

public class ListTag extends ArrayList<ListTag.Entry> {
    public record Entry(int slot, ItemStack stack) {}
}
