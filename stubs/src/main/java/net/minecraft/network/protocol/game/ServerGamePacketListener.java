// Stand-in for Minecraft's ServerGamePacketListener.
package net.minecraft.network.protocol.game;

public interface ServerGamePacketListener {}
