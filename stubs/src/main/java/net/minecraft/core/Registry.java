// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> {
  private final Map<ResourceLocation, T> byId = new HashMap<>();
  private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();
  private Function<TagKey<T>, Set<T>> tagSource = tag -> Set.of();

  /**
   * Unknown ids give null in this stub for every registry, while Minecraft's defaulted item
   * registry gives air.
   */
  public Registry(ResourceKey<? extends Registry<T>> key) {}
  public static <T, V extends T> V register(Registry<T> registry, ResourceLocation id, V value) { registry.byId.put(id, value); return value; }
  public T get(ResourceLocation id) { return byId.get(id); }
  public void bindTags(Function<TagKey<T>, Set<T>> source) { tags.clear(); tagSource = source; }
  public boolean isInTag(T value, TagKey<T> tag) { return tags.computeIfAbsent(tag, tagSource).contains(value); }
}
