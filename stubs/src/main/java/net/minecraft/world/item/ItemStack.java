// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

  public ItemStack(Item item) { this(item, 1); }
  public ItemStack(Item item, int count) { this.item = item; this.count = count; }
  public Item getItem() { return isEmpty() ? Items.AIR : item; }
  public boolean is(Item other) { return getItem() == other; }
  public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.isInTag(getItem(), tag); }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { this.count = count; }
  public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
  public ItemStack split(int amount) { int n = Math.min(amount, getCount()); ItemStack part = copyWithCount(n); setCount(count - n); return part; }
  /**
   * Copies even an empty stack, where Minecraft's copyWithCount gives EMPTY.
   */
  public ItemStack copyWithCount(int n) { ItemStack copy = new ItemStack(item, n); copy.components.putAll(components); return copy; }
  public ItemStack copy() { return isEmpty() ? EMPTY : copyWithCount(count); }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
  /**
   * Holds only components set on this stack, without the item's defaults that Minecraft includes.
   */
  public DataComponentMap getComponents() { return new DataComponentMap(Map.copyOf(components)); }
  @SuppressWarnings("unchecked") public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
  @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
  public void applyComponents(DataComponentPatch patch) { patch.changes().forEach((t, v) -> { if (v.isPresent()) components.put(t, v.get()); else components.remove(t); }); }
  /**
   * Skips the check Minecraft runs after applying the patch.
   */
  public void applyComponentsAndValidate(DataComponentPatch patch) { applyComponents(patch); }
  public void applyComponents(DataComponentMap map) { components.putAll(map.values()); }
}
