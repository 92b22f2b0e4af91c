// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket: the server's state of one block, sent to a client.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;

public record ClientboundBlockUpdatePacket(BlockPos getPos, boolean isSolid) implements Packet<ClientPacketListener> {
    public ClientboundBlockUpdatePacket(Level level, BlockPos pos) { this(pos, level.isSolid(pos)); }
    @Override public void handle(ClientPacketListener listener) { listener.handleBlockUpdate(this); }
}
