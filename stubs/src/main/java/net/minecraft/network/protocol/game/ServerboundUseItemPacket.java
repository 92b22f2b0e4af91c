// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundUseItemPacket: the client used the item in a hand.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;

public record ServerboundUseItemPacket(InteractionHand getHand, int getSequence, float getYRot, float getXRot) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleUseItem(this); }
}
