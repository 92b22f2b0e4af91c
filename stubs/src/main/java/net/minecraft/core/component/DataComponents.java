// Stand-in for Minecraft.
package net.minecraft.core.component;

public final class DataComponents {
  public static final DataComponentType<Integer> DAMAGE = DataComponentType.named("minecraft:damage");
  public static final DataComponentType<Integer> MAX_STACK_SIZE = DataComponentType.named("minecraft:max_stack_size");
}
