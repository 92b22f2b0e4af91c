// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundPickItemPacket: the client picked an inventory slot into the hand.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerboundPickItemPacket(int getSlot) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handlePickItem(this); }
}
