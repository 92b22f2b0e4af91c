// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundSwingPacket: the client swung a hand.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;

public record ServerboundSwingPacket(InteractionHand getHand) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleAnimate(this); }
}
