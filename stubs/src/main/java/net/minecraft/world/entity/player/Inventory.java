// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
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
  public ItemStack getSelected() { return items.get(selected); }
  /**
   * Slots past 40 throw here (41 maps to offhand index 1), while Minecraft returns an empty stack.
   */
  public ItemStack getItem(int slot) { return part(slot).get(slot < 36 ? slot : (slot - 36) % 4); }
  public void setItem(int slot, ItemStack stack) { part(slot).set(slot < 36 ? slot : (slot - 36) % 4, stack); }
  public ItemStack removeItem(int slot, int amount) { ItemStack taken = getItem(slot).split(amount); if (getItem(slot).isEmpty()) setItem(slot, ItemStack.EMPTY); return taken; }
  public void removeItem(ItemStack stack) { for (int i = 0; i < 41; i++) if (getItem(i) == stack) setItem(i, ItemStack.EMPTY); }
  public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
  /**
   * Only fills an empty slot with the whole stack, while Minecraft also merges into matching
   * stacks and can add part of it.
   */
  public boolean add(int slot, ItemStack stack) {
    if (slot == -1) slot = items.indexOf(ItemStack.EMPTY);
    if (stack.isEmpty() || slot < 0 || !getItem(slot).isEmpty()) return false;
    setItem(slot, stack.copy()); stack.setCount(0); return true;
  }
  public void setPickedItem(ItemStack stack) { int slot = items.indexOf(stack); if (slot >= 0 && slot < 9) selected = slot; else items.set(selected, stack); }
  public void pickSlot(int slot) { ItemStack held = getSelected(); items.set(selected, items.get(slot)); items.set(slot, held); }
  public void swapPaint(double direction) { selected = Math.floorMod(selected - (int) Math.signum(direction), 9); }
  public int clearOrCountMatchingItems(Predicate<ItemStack> matcher, int maxCount, Container craftSlots) {
    int count = 0;
    for (int i = 0; i < 41; i++) if (matcher.test(getItem(i))) count += maxCount == 0 ? getItem(i).getCount() : removeItem(i, maxCount < 0 ? 64 : maxCount - count).getCount();
    return count;
  }
  public void load(ListTag tag) { clearContent(); for (var e : tag) setItem(e.slot(), e.stack().copy()); }
  public void replaceWith(Inventory other) { for (int i = 0; i < 41; i++) setItem(i, other.getItem(i)); selected = other.selected; }
  public void clearContent() { for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY); }
  public void dropAll() { clearContent(); }
}
