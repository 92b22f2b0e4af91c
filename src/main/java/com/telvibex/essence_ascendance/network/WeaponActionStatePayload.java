/*
 * Carries a weapon action snapshot with the owner's dimension, entity id, UUID and appearance. On
 * the client, accept keeps one entry per owner UUID holding the newest snapshot and the client
 * game time it arrived, refusing older or repeated ones. presentation reads one owner's entry;
 * presentations lists those in a dimension whose action is still within Phase.DURATION ticks;
 * clearClient empties the store.
 */
package com.telvibex.essence_ascendance.network;

import com.telvibex.essence_ascendance.equipment.EquipmentAppearance;
import com.telvibex.essence_ascendance.equipment.WeaponActionGeometry;
import com.telvibex.essence_ascendance.equipment.WeaponActionPresentation;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** One player's weapon action state, server to client, and the client's store of the newest per owner. */
public record WeaponActionStatePayload(ResourceLocation dimension, int entityId, UUID owner,
        WeaponActionRuntime.Snapshot state, EquipmentAppearance appearance) implements CustomPacketPayload {
    public static final Type<WeaponActionStatePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("essence_ascendance", "weapon_action_state"));
    /**
     * Writer and reader must list the fields in the same order; Java evaluates the reader's
     * constructor arguments left to right, so a field added on one side must go in the same
     * position on the other.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WeaponActionStatePayload> CODEC = StreamCodec.of((b, p) -> {
        b.writeResourceLocation(p.dimension()); b.writeVarInt(p.entityId()); b.writeUUID(p.owner());
        var s = p.state(); b.writeVarLong(s.actionId()); b.writeEnum(s.tier()); b.writeEnum(s.phase()); b.writeVarLong(s.startedAt()); b.writeVarLong(s.sampledAt());
        var c = s.current(); b.writeVec3(c.pivot()); b.writeDouble(c.yaw()); b.writeDouble(c.pitch()); b.writeDouble(c.tipDistance()); b.writeDouble(c.sweep()); b.writeDouble(c.roll());
        b.writeBoolean(s.physicalContact()); b.writeVarInt(s.contactedEntity()); b.writeVarInt(s.selectedSlot());
        EquipmentAppearance.CODEC.encode(b, p.appearance());
    }, b -> new WeaponActionStatePayload(b.readResourceLocation(), b.readVarInt(), b.readUUID(),
            new WeaponActionRuntime.Snapshot(b.readVarLong(), b.readEnum(WeaponActionRuntime.Tier.class), b.readEnum(WeaponActionRuntime.Phase.class), b.readVarLong(), b.readVarLong(),
                    new WeaponActionGeometry.Pose(b.readVec3(), b.readDouble(), b.readDouble(), b.readDouble(), b.readDouble(), b.readDouble()),
                    b.readBoolean(), b.readVarInt(), b.readVarInt()),
            EquipmentAppearance.CODEC.decode(b)));
    /**
     * Client store, one entry per owner UUID; entries are replaced by accept and removed only by
     * clearClient.
     */
    private static final Map<UUID, ClientState> CLIENT = new HashMap<>();

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    /** Registers the type only in the server environment; a client registers it with its receiver. */
    public static void init() { if (Platform.getEnvironment() == Env.SERVER) NetworkManager.registerS2CPayloadType(TYPE, CODEC); }

    /** receivedAt, the client's game time at arrival, puts the timeline on the client's clock. */
    public record ClientState(WeaponActionStatePayload payload, long receivedAt) {
        public WeaponActionRuntime.Snapshot state() { return payload.state(); }
        /**
         * Ticks since the action began, on the client's clock: time since arrival plus how far
         * into the action the server was when it sampled. Example: startedAt 100, sampledAt 103,
         * receivedAt 500, gameTime 502, partial 0.5 gives 502 - 500 + 103 - 100 + 0.5 = 5.5.
         */
        public double elapsed(long gameTime, float partial) { return gameTime - receivedAt + state().sampledAt() - state().startedAt() + partial; }
        public WeaponActionPresentation.Frame frame(long gameTime, float partial) {
            return WeaponActionPresentation.at(state().current(), state().tier(), elapsed(gameTime, partial));
        }
    }

    /**
     * Refuses a payload whose actionId is lower than the stored one, or equal with a sampledAt
     * that is not later; a higher actionId wins even with an earlier sampledAt. Example with
     * stored (action 4, sampled 10): (4, 10) and (3, 99) are refused, (4, 11) and (5, 0) are
     * stored with now as receivedAt.
     */
    public static boolean accept(WeaponActionStatePayload payload, long now) {
        ClientState before = CLIENT.get(payload.owner());
        var state = payload.state();
        if (before != null && (state.actionId() < before.state().actionId() || state.actionId() == before.state().actionId() && state.sampledAt() <= before.state().sampledAt())) return false;
        CLIENT.put(payload.owner(), new ClientState(payload, now));
        return true;
    }
    public static ClientState presentation(UUID owner) { return CLIENT.get(owner); }
    public static List<ClientState> presentations(ResourceLocation dimension, long gameTime) {
        // elapsed is taken at partial 0, so an entry drops out once whole ticks reach DURATION;
        // such entries stay in the map.
        return CLIENT.values().stream().filter(s -> s.payload().dimension().equals(dimension) && s.elapsed(gameTime, 0.0F) < WeaponActionRuntime.Phase.DURATION).toList();
    }
    public static void clearClient() { CLIENT.clear(); }
}
