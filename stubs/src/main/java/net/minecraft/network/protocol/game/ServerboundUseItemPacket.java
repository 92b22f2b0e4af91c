// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

public record ServerboundUseItemPacket(InteractionHand getHand, int getSequence, float getYRot, float getXRot) implements Packet<ServerGamePacketListener> {}
