// Stand-in for Minecraft 1.21.1's net.minecraft.server.ReloadableServerResources: loads the item tags from data/<ns>/tags/item/<path>.json.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ReloadableServerResources {
    private final MultiPackResourceManager resources = new MultiPackResourceManager(PackType.SERVER_DATA);

    /** Rebinds every known item tag to the ids its file lists. */
    @SuppressWarnings("unchecked")
    public void updateRegistryTags() {
        Map<TagKey<Item>, Set<Item>> tags = new HashMap<>();
        for (TagKey<?> key : TagKey.CREATED) {
            if (!key.registry().equals(Registries.ITEM)) continue;
            ResourceLocation file = ResourceLocation.fromNamespaceAndPath(key.location().getNamespace(), "tags/item/" + key.location().getPath() + ".json");
            Set<Item> items = new HashSet<>();
            for (Resource resource : resources.getResource(file).stream().toList())
                try (Reader reader = resource.openAsReader()) {
                    for (JsonElement id : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("values")) items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())));
                } catch (IOException e) { throw new UncheckedIOException(e); }
            tags.put((TagKey<Item>) key, items);
        }
        BuiltInRegistries.ITEM.bindTags(tags);
    }
}
