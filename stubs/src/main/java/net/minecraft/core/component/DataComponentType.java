// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentType: a named component key.
package net.minecraft.core.component;

public interface DataComponentType<T> {
    static <T> DataComponentType<T> named(String name) { return new DataComponentType<>() { @Override public String toString() { return name; } }; }
}
