// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerEntity {
  private final Entity entity;

  public ServerEntity(Entity entity) { this.entity = entity; }
  /**
   * Sends nothing, unlike Minecraft's spawn packets.
   */
  public void addPairing(ServerPlayer player) {}
  public void removePairing(ServerPlayer player) {}
}
