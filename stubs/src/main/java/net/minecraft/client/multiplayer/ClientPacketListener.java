// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ClientPacketListener {
  public final ServerGamePacketListenerImpl server;

  public ClientPacketListener(ServerGamePacketListenerImpl server) { this.server = server; }
  /**
   * Hands the packet straight to the server handler rather than through a network connection.
   */
  public void send(Packet<?> packet) { server.handle(packet); }
}
