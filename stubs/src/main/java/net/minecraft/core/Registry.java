// Stand-in for Minecraft 1.21.1's net.minecraft.core.Registry: ids to values, with tag membership bound on reload.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private Map<TagKey<T>, Set<T>> tags = Map.of();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public static <T, V extends T> V register(Registry<T> registry, ResourceLocation id, V value) { registry.byId.put(id, value); registry.ids.put(value, id); return value; }
    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public void bindTags(Map<TagKey<T>, Set<T>> tags) { this.tags = Map.copyOf(tags); }
    public boolean isInTag(T value, TagKey<T> tag) { return tags.getOrDefault(tag, Set.of()).contains(value); }
}
