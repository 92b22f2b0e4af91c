// Stand-in for Minecraft's DataComponentPatch.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) {}
