// Stand-in for Minecraft 1.21.1's net.minecraft.core.component.DataComponents: the component keys used here.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
    public static final DataComponentType<Integer> DAMAGE = DataComponentType.named("minecraft:damage");
    public static final DataComponentType<Component> CUSTOM_NAME = DataComponentType.named("minecraft:custom_name");
}
