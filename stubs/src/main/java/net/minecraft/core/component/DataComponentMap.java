// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentMap: a fixed set of component values.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> values) {
    public <T> T get(DataComponentType<? extends T> type) { @SuppressWarnings("unchecked") T value = (T) values.get(type); return value; }
}
