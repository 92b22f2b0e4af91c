// Stand-in for Minecraft 1.21.1's net.minecraft.server.level.ServerEntity: an entity's server-side tracker; pairing starts and stops a player seeing it.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;

public class ServerEntity {
    private final Entity entity;
    private final Set<ServerPlayer> pairedWith = new HashSet<>();

    public ServerEntity(Entity entity) { this.entity = entity; }
    public void addPairing(ServerPlayer player) { pairedWith.add(player); }
    public void removePairing(ServerPlayer player) { pairedWith.remove(player); }
}
