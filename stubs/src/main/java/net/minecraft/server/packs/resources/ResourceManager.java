// Stand-in for Minecraft 1.21.1's net.minecraft.server.packs.resources.ResourceManager: finds resources by location.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
    java.util.Optional<Resource> getResource(net.minecraft.resources.ResourceLocation location);
}
