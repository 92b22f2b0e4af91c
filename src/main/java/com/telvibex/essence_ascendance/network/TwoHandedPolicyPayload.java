/*
 * Carries one player's two-handed equipment decision from server to clients, tagged with that
 * player's dimension, entity id and UUID. On the server, sync pushes a changed decision to the
 * observers registered with track and separately to the owner, using BROADCAST and SENT to skip
 * unchanged decisions, and forget drops a player's state. On the client, accept stores received
 * decisions per player and clientDecision reads them, falling back to a default that keeps the off
 * hand visible. All maps are weak, so entries disappear once a player object is no longer
 * referenced elsewhere.
 */
package com.telvibex.essence_ascendance.network;

import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record TwoHandedPolicyPayload(ResourceLocation dimension, int entityId, UUID owner,
                                     TwoHandedEquipmentService.Decision decision) implements CustomPacketPayload {
    public static final Type<TwoHandedPolicyPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("essence_ascendance", "two_handed_policy"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TwoHandedPolicyPayload> CODEC =
            StreamCodec.of((b, p) -> {
                // Writes fields in the exact order the reader below consumes them: location,
                // entity id, UUID, status, four flags, revision, generation.
                b.writeResourceLocation(p.dimension()); b.writeVarInt(p.entityId()); b.writeUUID(p.owner());
                var d = p.decision(); b.writeEnum(d.status()); b.writeBoolean(d.twoHanded());
                b.writeBoolean(d.actionWeapon()); b.writeBoolean(d.offhandUse()); b.writeBoolean(d.offhandVisible()); b.writeVarLong(d.revision()); b.writeVarLong(d.generation());
            }, b -> new TwoHandedPolicyPayload(b.readResourceLocation(), b.readVarInt(), b.readUUID(),
                    new TwoHandedEquipmentService.Decision(b.readEnum(TwoHandedEquipmentService.Status.class),
                            b.readBoolean(), b.readBoolean(), b.readBoolean(), b.readBoolean(), b.readVarLong(), b.readVarLong())));
    /**
     * Last decision delivered to the player themselves; updated only after a successful send.
     */
    private static final Map<ServerPlayer, TwoHandedEquipmentService.Decision> SENT = new WeakHashMap<>();
    private static final Map<ServerPlayer, Set<ServerPlayer>> TRACKING = new WeakHashMap<>();
    /**
     * Last decision pushed to observers; it decides whether a new one must be broadcast at all.
     */
    private static final Map<ServerPlayer, TwoHandedEquipmentService.Decision> BROADCAST = new WeakHashMap<>();
    private static final Map<Player, TwoHandedEquipmentService.Decision> CLIENT = new WeakHashMap<>();

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    /**
     * Registers the payload type only when running in the server environment.
     */
    public static void init() { if (Platform.getEnvironment() == Env.SERVER) NetworkManager.registerS2CPayloadType(TYPE, CODEC); }

    public static void sync(ServerPlayer player, TwoHandedEquipmentService.Decision decision) {
        // Observers only hear of a decision that differs from the last broadcast one; an equal
        // decision sends nothing to them.
        if (!decision.equals(BROADCAST.get(player))) {
            for (ServerPlayer observer : TRACKING.getOrDefault(player, Set.of())) send(player, observer, decision);
            BROADCAST.put(player, decision);
        }
        // SENT changes only when send returns true, so if the owner could not receive, the same
        // decision is retried on the next sync.
        if (!decision.equals(SENT.get(player)) && send(player, player, decision)) SENT.put(player, decision);
    }

    private static boolean send(ServerPlayer owner, ServerPlayer recipient, TwoHandedEquipmentService.Decision decision) {
        // Returns false without sending when the recipient has no open connection or its client
        // has not registered this payload type.
        if (recipient.connection == null || !recipient.connection.isAcceptingMessages() || !NetworkManager.canPlayerReceive(recipient, TYPE)) return false;
        NetworkManager.sendToPlayer(recipient, new TwoHandedPolicyPayload(owner.level().dimension().location(), owner.getId(), owner.getUUID(), decision));
        return true;
    }

    public static void track(ServerPlayer owner, ServerPlayer observer) {
        // Observer sets are weak as well, so an observer that is gone drops out without an untrack
        // call.
        TRACKING.computeIfAbsent(owner, ignored -> Collections.newSetFromMap(new WeakHashMap<>())).add(observer);
        // Reconciling first makes the decision sent to the new observer current rather than a
        // stale one.
        TwoHandedEquipmentService.reconcile(owner);
        // This direct send skips the BROADCAST comparison, so a new observer always receives the
        // current decision once.
        send(owner, observer, TwoHandedEquipmentService.decision(owner));
    }
    /**
     * Returns the live observer set, or an immutable empty set when the owner has none.
     */
    public static Set<ServerPlayer> observers(ServerPlayer owner) { return TRACKING.getOrDefault(owner, Set.of()); }
    public static void untrack(ServerPlayer owner, ServerPlayer observer) {
        Set<ServerPlayer> observers = TRACKING.get(owner); if (observers != null) observers.remove(observer);
    }
    /**
     * Drops every server-side record kept for the player, as owner only; the player may still sit
     * in other owners' observer sets.
     */
    public static void forget(ServerPlayer player) { SENT.remove(player); BROADCAST.remove(player); TRACKING.remove(player); }
    public static void accept(Player player, TwoHandedEquipmentService.Decision decision) { CLIENT.put(player, decision); }
    public static void clearClient() { CLIENT.clear(); }
    /**
     * Before any payload arrives the default is PENDING with off-hand use off but off hand
     * visible, revision 0 and generation -1, so rendering stays vanilla-like.
     */
    public static TwoHandedEquipmentService.Decision clientDecision(Player player) {
        return CLIENT.getOrDefault(player, new TwoHandedEquipmentService.Decision(
                TwoHandedEquipmentService.Status.PENDING, false, false, false, true, 0, -1));
    }
}
