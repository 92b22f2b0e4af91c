// Stand-in for Minecraft 1.21.1's net.minecraft.tags.TagKey: a named tag of a registry; every created key is known to the tag loader.
package net.minecraft.tags;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static final Set<TagKey<?>> CREATED = ConcurrentHashMap.newKeySet();
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { TagKey<T> key = new TagKey<>(registry, location); CREATED.add(key); return key; }
}
