// Stand-in for Architectury.
package dev.architectury.registry.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

@SuppressWarnings("unchecked")
public final class DeferredRegister<T> {
  private final String modId;
  private final Registry<T> registry;
  private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

  private DeferredRegister(String modId, ResourceKey<Registry<T>> key) { this.modId = modId; registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location()); }
  public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) { return new DeferredRegister<>(modId, key); }
  public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
    var location = ResourceLocation.fromNamespaceAndPath(modId, id);
    entries.put(location, supplier);
    return () -> (R) registry.get(location);
  }
  public void register() { entries.forEach((id, supplier) -> Registry.register(registry, id, supplier.get())); }
}
