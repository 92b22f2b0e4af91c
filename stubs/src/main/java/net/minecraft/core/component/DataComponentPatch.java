// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponentPatch: components to set (present) or remove (empty).
package net.minecraft.core.component;

import java.util.Map;
import java.util.Optional;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) {}
