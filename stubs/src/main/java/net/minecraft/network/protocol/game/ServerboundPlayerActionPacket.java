// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

public record ServerboundPlayerActionPacket(Action getAction, BlockPos getPos, int getSequence) implements Packet<ServerGamePacketListener> {
  /**
   * Three of Minecraft's seven actions.
   */
  public enum Action { START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK }
}
