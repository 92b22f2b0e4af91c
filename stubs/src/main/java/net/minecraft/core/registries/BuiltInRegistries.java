// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
  public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
  public static final Registry<Item> ITEM = Registry.register(REGISTRY, Registries.ITEM.location(), new Registry<>(Registries.ITEM));
}
