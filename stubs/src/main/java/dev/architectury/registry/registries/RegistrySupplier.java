// Stand-in for Architectury API 13's dev.architectury.registry.registries.RegistrySupplier: a registered value, once registered.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public interface RegistrySupplier<T> extends Supplier<T> {
    ResourceLocation getId();
}
