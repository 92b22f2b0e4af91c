// Stand-in for Minecraft 1.21.1's net.minecraft.client.multiplayer.ClientPacketListener: the client's end of the loopback to its server listener.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ClientPacketListener {
    public final ServerGamePacketListenerImpl server;

    public ClientPacketListener(ServerGamePacketListenerImpl server) { this.server = server; }
    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) { ((Packet<ServerGamePacketListenerImpl>) packet).handle(server); }
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        ClientLevel level = Minecraft.getInstance().level;
        if (packet.isSolid()) level.placeBlock(packet.getPos()); else level.destroyBlock(packet.getPos(), false);
    }
}
