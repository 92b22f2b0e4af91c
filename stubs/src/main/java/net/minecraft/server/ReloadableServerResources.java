// Stand-in for Minecraft.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.Item;

public class ReloadableServerResources {
  private final MultiPackResourceManager resources = new MultiPackResourceManager(PackType.SERVER_DATA);

  public void updateRegistryTags() {
    BuiltInRegistries.ITEM.bindTags(key -> {
      Set<Item> items = new HashSet<>();
      resources.getResource(ResourceLocation.fromNamespaceAndPath(key.location().getNamespace(), "tags/item/" + key.location().getPath() + ".json")).ifPresent(file -> {
        // Reads each value as a plain item id, while Minecraft also resolves nested #tag entries
        // and optional ones.
        try (Reader reader = file.openAsReader()) { for (JsonElement id : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("values")) items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString()))); }
        catch (IOException e) { throw new UncheckedIOException(e); }
      });
      return items;
    });
  }
}
