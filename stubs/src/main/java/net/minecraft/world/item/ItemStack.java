// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.ItemStack: an item, a count and a component map.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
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
    public void shrink(int amount) { setCount(count - amount); }
    public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
    public ItemStack split(int amount) { int n = Math.min(amount, getCount()); ItemStack part = copyWithCount(n); shrink(n); return part; }
    public ItemStack copyWithCount(int n) { ItemStack copy = new ItemStack(item, n); copy.components.putAll(components); return copy; }
    public ItemStack copy() { return isEmpty() ? EMPTY : copyWithCount(count); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }
    public DataComponentMap getComponents() { return new DataComponentMap(Map.copyOf(components)); }
    public <T> T get(DataComponentType<? extends T> type) { return getComponents().get(type); }
    @SuppressWarnings("unchecked") public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public void applyComponents(DataComponentPatch patch) { patch.changes().forEach((type, value) -> { if (value.isPresent()) components.put(type, value.get()); else components.remove(type); }); }
    public void applyComponentsAndValidate(DataComponentPatch patch) { applyComponents(patch); }
    public void applyComponents(DataComponentMap map) { components.putAll(map.values()); }
    @Override public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }
}
