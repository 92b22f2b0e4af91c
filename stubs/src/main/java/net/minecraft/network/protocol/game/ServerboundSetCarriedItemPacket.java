// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket: the client selected a hotbar slot.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerboundSetCarriedItemPacket(int getSlot) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleSetCarriedItem(this); }
}
