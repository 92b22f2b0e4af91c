// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;

/**
 * Carries a solid flag in place of the block state in Minecraft's packet.
 */
public record ClientboundBlockUpdatePacket(BlockPos getPos, boolean isSolid) implements Packet<ClientPacketListener> {
  public ClientboundBlockUpdatePacket(Level level, BlockPos pos) { this(pos, level.isSolid(pos)); }
}
