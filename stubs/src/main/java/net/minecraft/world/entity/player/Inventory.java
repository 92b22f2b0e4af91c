// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.player.Inventory: 36 item, 4 armor and 1 off-hand slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }
    private static List<ItemStack> slots(int n) { return new ArrayList<>(Collections.nCopies(n, ItemStack.EMPTY)); }
    private List<ItemStack> part(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    public ItemStack getSelected() { return items.get(selected); }
    @Override public int getContainerSize() { return 41; }
    @Override public ItemStack getItem(int slot) { return part(slot).get(index(slot)); }
    @Override public void setItem(int slot, ItemStack stack) { part(slot).set(index(slot), stack); }
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        ItemStack taken = stack.isEmpty() ? ItemStack.EMPTY : stack.split(amount);
        if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
        return taken;
    }
    public void removeItem(ItemStack stack) { for (int i = 0; i < 41; i++) if (getItem(i) == stack) setItem(i, ItemStack.EMPTY); }
    public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
    public int getFreeSlot() { return items.indexOf(ItemStack.EMPTY); }
    public boolean add(ItemStack stack) { return add(-1, stack); }
    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (slot == -1) slot = getFreeSlot();
        if (slot < 0 || !getItem(slot).isEmpty()) return false;
        setItem(slot, stack.copy());
        stack.setCount(0);
        return true;
    }
    public void setPickedItem(ItemStack stack) {
        int slot = items.indexOf(stack);
        if (slot >= 0 && slot < 9) selected = slot; else items.set(selected, stack);
    }
    public void pickSlot(int slot) { ItemStack held = getSelected(); items.set(selected, items.get(slot)); items.set(slot, held); }
    public void swapPaint(double direction) { selected = Math.floorMod(selected - (int) Math.signum(direction), 9); }
    public int clearOrCountMatchingItems(Predicate<ItemStack> matcher, int maxCount, Container craftSlots) {
        int count = 0;
        for (int i = 0; i < 41; i++) {
            ItemStack stack = getItem(i);
            if (stack.isEmpty() || !matcher.test(stack)) continue;
            int n = maxCount < 0 ? stack.getCount() : Math.min(maxCount - count, stack.getCount());
            count += maxCount == 0 ? stack.getCount() : n;
            if (maxCount != 0) { stack.shrink(n); if (stack.isEmpty()) setItem(i, ItemStack.EMPTY); }
        }
        return count;
    }
    public ListTag save(ListTag tag) { for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) tag.add(new ListTag.Entry(i, getItem(i).copy())); return tag; }
    public void load(ListTag tag) { clearContent(); for (ListTag.Entry entry : tag) setItem(entry.slot(), entry.stack().copy()); }
    public void replaceWith(Inventory other) { for (int i = 0; i < 41; i++) setItem(i, other.getItem(i)); selected = other.selected; }
    public void clearContent() { for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY); }
    // There are no item entities here: dropped stacks leave the world.
    public void dropAll() { clearContent(); }
}
