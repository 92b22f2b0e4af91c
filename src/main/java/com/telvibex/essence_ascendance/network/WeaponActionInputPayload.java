/*
 * Carries one weapon action press from client to server: whether it was a stab, the client's
 * running sequence number, the client game time when sent and the policy revision the client held.
 * init registers the server-side receiver, which defers work through context.queue and hands the
 * fields to WeaponActionRuntime.input.
 */
package com.telvibex.essence_ascendance.network;

import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record WeaponActionInputPayload(boolean stab, long sequence, long sentAt,
                                       long policyRevision) implements CustomPacketPayload {
    public static final Type<WeaponActionInputPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("essence_ascendance", "weapon_action_input"));
    /**
     * The reader must consume the boolean and three varlongs in the same order the writer emits
     * them.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WeaponActionInputPayload> CODEC =
            StreamCodec.of((b, p) -> { b.writeBoolean(p.stab()); b.writeVarLong(p.sequence());
                    b.writeVarLong(p.sentAt()); b.writeVarLong(p.policyRevision()); },
                    b -> new WeaponActionInputPayload(
                            b.readBoolean(), b.readVarLong(), b.readVarLong(), b.readVarLong()));

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, TYPE, CODEC,
                (payload, context) -> context.queue(() -> { Player player = context.getPlayer();
                    // Senders that are not ServerPlayer instances are ignored, so the runtime only
                    // ever sees server-side players.
                    if (player instanceof ServerPlayer serverPlayer)
                        WeaponActionRuntime.input(serverPlayer, payload.stab(), payload.sequence(),
                                payload.sentAt(), payload.policyRevision());
                }));
    }
}
