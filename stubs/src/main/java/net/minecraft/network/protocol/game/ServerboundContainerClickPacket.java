// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundContainerClickPacket: a click in the open menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.inventory.ClickType;

public record ServerboundContainerClickPacket(int getSlotNum, int getButtonNum, ClickType getClickType) implements Packet<ServerGamePacketListenerImpl> {
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleContainerClick(this); }
}
