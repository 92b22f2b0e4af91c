// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  public ServerGamePacketListenerImpl connection;

  public ServerPlayer(MinecraftServer server) { super(server.overworld()); this.server = server; }
  /**
   * Skips Minecraft's invulnerability and PvP checks.
   */
  @Override public boolean hurt(DamageSource source, float amount) { return super.hurt(source, amount); }
}
