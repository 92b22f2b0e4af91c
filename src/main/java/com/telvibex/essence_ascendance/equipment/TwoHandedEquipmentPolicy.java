/*
 * Rules for two-handed holding: an item is two-handed when it has the two_handed item tag. A
 * generation counter lets cached decisions notice that the rules were rebound. semanticKey gives a
 * comparable identity for a stack that ignores damage.
 */
package com.telvibex.essence_ascendance.equipment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class TwoHandedEquipmentPolicy {
    public static final TagKey<Item> TWO_HANDED = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("essence_ascendance", "two_handed"));
    /** Wear never changes how an item is held. */
    private static final Set<DataComponentType<?>> IGNORED = Set.of(DataComponents.DAMAGE);
    /**
     * TwoHandedEquipmentService re-reconciles any decision stored under an older generation.
     */
    private static long generation;

    private TwoHandedEquipmentPolicy() {}

    /** Tags were rebound: every decision made under the old rules is stale. */
    public static void rulesChanged() { generation++; }
    public static long generation() { return generation; }
    public static boolean twoHanded(ItemStack stack) { return stack.is(TWO_HANDED); }
    public static boolean relevant(DataComponentType<?> type) { return !IGNORED.contains(type); }

    public static Object semanticKey(ItemStack stack) {
        // Copies the components into a mutable map, drops the ignored types, and pairs the rest
        // with the item, so two stacks differing only in wear give equal keys.
        Map<DataComponentType<?>, Object> components = new HashMap<>(stack.getComponents().values());
        components.keySet().removeIf(type -> !relevant(type));
        return List.of(stack.getItem(), components);
    }
}
