// Stand-in for Architectury API 13's dev.architectury.registry.registries.DeferredRegister: collects entries, registers them on register().
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DeferredRegister<T> {
    private final String modId;
    private final Registry<T> registry;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) { this.modId = modId; registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location()); }
    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) { return new DeferredRegister<>(modId, key); }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(modId, id);
        entries.put(location, supplier);
        return new RegistrySupplier<>() {
            @Override public ResourceLocation getId() { return location; }
            @Override public R get() { return (R) registry.get(location); }
        };
    }
    public void register() { entries.forEach((id, supplier) -> Registry.register(registry, id, supplier.get())); }
}
