// Stand-in for Minecraft 1.21.1's net.minecraft.server.packs.resources.MultiPackResourceManager: reads <assets|data>/<namespace>/<path> through the thread's context class loader.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;

    public MultiPackResourceManager(PackType type) { this.type = type; }

    public Optional<Resource> getResource(ResourceLocation id) {
        return Optional.ofNullable(Thread.currentThread().getContextClassLoader().getResource(type.getDirectory() + "/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
    }
}
