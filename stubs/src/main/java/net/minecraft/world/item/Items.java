// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
  /**
   * Each gets default properties; Minecraft's trident and spyglass don't.
   */
  private static Item register(String id) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties())); }
  public static final Item AIR = register("air");
  public static final Item TRIDENT = register("trident");
  public static final Item STICK = register("stick");
  public static final Item SPYGLASS = register("spyglass");
}
