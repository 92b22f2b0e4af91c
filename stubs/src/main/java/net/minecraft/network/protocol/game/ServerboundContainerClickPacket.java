// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ClickType;

public record ServerboundContainerClickPacket(int getSlotNum, int getButtonNum, ClickType getClickType) implements Packet<ServerGamePacketListener> {}
