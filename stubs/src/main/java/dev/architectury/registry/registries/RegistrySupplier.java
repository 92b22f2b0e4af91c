// Stand-in for Architectury.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

/**
 * Only get is available here; Architectury's version also exposes the id and a presence check.
 */
public interface RegistrySupplier<T> extends Supplier<T> {}
