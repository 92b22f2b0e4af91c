// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundPickItemPacket(int getSlot) implements Packet<ServerGamePacketListener> {}
