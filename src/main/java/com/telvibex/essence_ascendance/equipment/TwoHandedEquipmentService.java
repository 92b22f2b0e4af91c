/*
 * Keeps each server player's current two-handed decision, and what it was computed from, and
 * pushes each new decision to that client. Inventory edits are bracketed by begin and end. A stack
 * change outside any bracket, or the end of the outermost one, requests a reconcile. A request
 * made while the current thread is inside combat is deferred until the outermost combat exits.
 */
package com.telvibex.essence_ascendance.equipment;

import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Per-player two-handed decisions: the outermost end of a bracket reconciles, after combat if inside it. */
public final class TwoHandedEquipmentService {
    public enum Status { PENDING, RESOLVED }

    /**
     * revision rises only when the outcome changes; clients echo it back with their input so stale
     * presses can be rejected.
     */
    public record Decision(Status status, boolean twoHanded, boolean actionWeapon, boolean offhandUse, boolean offhandVisible,
            long revision, long generation) {}

    /** What a decision was made from: both hand stacks by identity, their revisions, the rules generation. */
    private record Seen(ItemStack main, long mainRevision, ItemStack offhand, long offhandRevision, long generation) {}

    /**
     * Bracket depth per player; an entry exists only while a bracket is open.
     */
    private static final Map<Player, Integer> DEPTH = new WeakHashMap<>();
    private static final Map<ServerPlayer, Decision> DECISIONS = new WeakHashMap<>();
    /**
     * What each stored decision was computed from; an identical Seen skips the work.
     */
    private static final Map<ServerPlayer, Seen> SEEN = new WeakHashMap<>();
    private static final Set<ServerPlayer> DEFERRED = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Combat depth per thread, held in a one-element array so it can be incremented in place.
     */
    private static final ThreadLocal<int[]> COMBAT = ThreadLocal.withInitial(() -> new int[1]);

    private TwoHandedEquipmentService() {}

    public static void begin(Player player) { DEPTH.merge(player, 1, Integer::sum); }

    public static void end(Player player) {
        // While outer brackets stay open nothing happens. An unmatched end leaves -1, which also
        // falls through to the reconcile.
        if (DEPTH.merge(player, -1, Integer::sum) > 0) return;
        DEPTH.remove(player);
        // Client-side inventories are bracketed too, but only server players have decisions.
        if (player instanceof ServerPlayer server) request(server);
    }

    public static void enterCombat() { COMBAT.get()[0]++; }

    public static void exitCombat() {
        // Nested combat: with depth 2, the first exit only drops it to 1.
        if (--COMBAT.get()[0] > 0) return;
        // Copied and cleared first, and depth is now 0, so any request during these reconciles
        // runs directly.
        List<ServerPlayer> due = List.copyOf(DEFERRED);
        DEFERRED.clear();
        due.forEach(TwoHandedEquipmentService::reconcile);
    }

    /**
     * Inside a bracket the change is left for end().
     */
    public static void stackChanged(ServerPlayer player, ItemStack stack, boolean emptied) { if (!DEPTH.containsKey(player)) request(player); }

    private static void request(ServerPlayer player) { if (COMBAT.get()[0] > 0) DEFERRED.add(player); else reconcile(player); }

    /**
     * Cast through Object because the interface is added to ItemStack by a mixin.
     */
    private static long revision(ItemStack stack) { return ((EquipmentPolicyStack) (Object) stack).essenceAscendance$equipmentRevision(); }

    public static void reconcile(ServerPlayer player) {
        ItemStack main = player.getMainHandItem(), offhand = player.getOffhandItem();
        Seen seen = new Seen(main, revision(main), offhand, revision(offhand), TwoHandedEquipmentPolicy.generation());
        Decision before = DECISIONS.get(player);
        // Same hand stacks, revisions and generation as last time: the decision stands and nothing
        // is resent.
        if (before != null && seen.equals(SEEN.get(player))) return;
        SEEN.put(player, seen);
        // Links each non-empty hand stack to this player so later changes to it can be traced
        // back.
        for (ItemStack hand : List.of(main, offhand)) if (!hand.isEmpty()) ((EquipmentPolicyStack) (Object) hand).essenceAscendance$watchHand(player);
        boolean twoHanded = TwoHandedEquipmentPolicy.twoHanded(main), actionWeapon = WeaponActionRuntime.requiresActionRuntime(main);
        boolean same = before != null && before.twoHanded() == twoHanded && before.actionWeapon() == actionWeapon && before.generation() == seen.generation();
        // Offhand use and visibility are allowed exactly when the main hand is not two-handed.
        // Revision starts at 1 and rises by one only when twoHanded, actionWeapon or generation
        // differ. Swapping one ordinary sword for another keeps revision 3; picking up a
        // two-handed item makes it 4.
        Decision decision = new Decision(Status.RESOLVED, twoHanded, actionWeapon, !twoHanded, !twoHanded, before == null ? 1 : before.revision() + (same ? 0 : 1), seen.generation());
        DECISIONS.put(player, decision);
        TwoHandedPolicyPayload.sync(player, decision);
    }

    public static Decision decision(ServerPlayer player) {
        Decision decision = DECISIONS.get(player);
        // A stale generation forces a reconcile even with unchanged hands. Afterwards an entry
        // always exists, since reconcile returns early only when one does.
        if (decision == null || decision.generation() != TwoHandedEquipmentPolicy.generation()) reconcile(player);
        return DECISIONS.get(player);
    }

    public static boolean permitsOffhandUse(ServerPlayer player) { return decision(player).offhandUse(); }

    /** A swing that reconciling changes the decision for was made under one the client had not seen. */
    public static boolean validateAttack(ServerPlayer player) {
        Decision before = DECISIONS.get(player);
        reconcile(player);
        // Records compare by value, so a reconcile that only refreshes Seen keeps them equal. With
        // no earlier decision the swing is refused, since the new decision differs from null.
        return Objects.equals(before, DECISIONS.get(player));
    }
}
