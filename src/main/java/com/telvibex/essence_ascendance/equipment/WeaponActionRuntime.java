/*
 * Runs glaive attacks on the server. A client input, checked against its sequence and policy
 * revision, or a main-hand use starts one Action unless one is running. After each server tick,
 * tick ends actions that ran their full duration or whose player died, lost the action weapon or
 * changed slot. The rest go through send, which hurts entities the extended blade crossed and
 * broadcasts a snapshot to the player and its observers.
 */
package com.telvibex.essence_ascendance.equipment;

import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;
import com.telvibex.essence_ascendance.network.WeaponActionStatePayload;

import dev.architectury.networking.NetworkManager;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Server-side weapon actions: one per player, started by input, advanced after each server tick. */
public final class WeaponActionRuntime {
    /**
     * At most one running action per player.
     */
    private static final Map<ServerPlayer, Action> ACTIONS = new WeakHashMap<>();
    /**
     * Highest input sequence accepted per player.
     */
    private static final Map<ServerPlayer, Long> SEQUENCES = new WeakHashMap<>();
    /**
     * One counter shared by all players; ids start at 1.
     */
    private static long nextActionId;

    private WeaponActionRuntime() {}

    public enum Phase {
        WINDUP(2), EXTEND(3), HOLD(2), RETRACT(3);
        /**
         * 2 + 3 + 2 + 3 ticks.
         */
        public static final int DURATION = 10;
        public final int ticks;
        Phase(int ticks) { this.ticks = ticks; }
        /**
         * Each phase starts where the previous ends: WINDUP 0, EXTEND 2, HOLD 5, RETRACT 7.
         */
        public int start() { return this == WINDUP ? 0 : values()[ordinal() - 1].start() + values()[ordinal() - 1].ticks; }
        /**
         * Picks the first phase whose end is past elapsed: 4.5 gives EXTEND (2 to 5), and anything
         * at or past 10 gives RETRACT.
         */
        public static Phase at(double elapsed) { for (Phase p : values()) if (elapsed < p.start() + p.ticks) return p; return RETRACT; }
    }

    /** PRIMARY is the attack key's sweep, SECONDARY the use key's stab. */
    public enum Tier { PRIMARY, SECONDARY }

    /**
     * sampledAt is startedAt plus elapsed; contactedEntity is -1 until something has been hit.
     */
    public record Snapshot(long actionId, Tier tier, Phase phase, long startedAt, long sampledAt, WeaponActionGeometry.Pose current,
            boolean physicalContact, int contactedEntity, int selectedSlot) {}

    private static final class Action {
        final long id = ++nextActionId, startedAt;
        final Tier tier;
        final int slot;
        /**
         * Entity ids already hurt by this action.
         */
        final Set<Integer> contacted = new HashSet<>();
        WeaponActionGeometry.Pose aim;
        int lastContact = -1;
        /**
         * The slot is remembered so tick can cancel the action if the player switches hotbar
         * slots.
         */
        Action(ServerPlayer player, boolean stab) { tier = stab ? Tier.SECONDARY : Tier.PRIMARY; startedAt = player.level().getGameTime(); slot = player.getInventory().selected; aim = aim(player); }
    }

    /** From the grip to the point on the view line at full reach, so the extended tip meets the crosshair. */
    private static WeaponActionGeometry.Pose aim(Player player) {
        WeaponActionGeometry.Pose view = GlaiveGrip.frame(player.getEyePosition(), player.getYRot(), player.getXRot());
        // Yaw and pitch are recovered from to with Pose.forward's convention, so the shaft points
        // along it. Right-handed at yaw 0, pitch 0: to is about (0.35, 0.4, 2.67), giving yaw
        // -7.5° and pitch -8.4°.
        Vec3 grip = GlaiveGrip.rest(player, 1.0F, view).pivot(), to = view.pivot().add(view.forward().scale(WeaponActionGeometry.REST_TIP + WeaponActionPresentation.REACH)).subtract(grip);
        return new WeaponActionGeometry.Pose(grip, Math.toDegrees(Math.atan2(-to.x, to.z)), Math.toDegrees(-Math.atan2(to.y, Math.hypot(to.x, to.z))), WeaponActionGeometry.REST_TIP);
    }

    public static boolean requiresActionRuntime(ItemStack stack) { EquipmentProfiles.Profile profile = EquipmentProfiles.of(stack); return profile != null && profile.actionRuntime(); }
    public static boolean consumesWorldInput(Player player) { return requiresActionRuntime(player.getMainHandItem()); }

    public static void input(ServerPlayer player, boolean stab, long sequence, long sentAt, long policyRevision) {
        // Sequences must strictly rise; repeats and older ones are dropped.
        if (SEQUENCES.getOrDefault(player, Long.MIN_VALUE) >= sequence) return;
        SEQUENCES.put(player, sequence);
        // A press made under a decision the server has since replaced is stale.
        if (policyRevision == TwoHandedEquipmentService.decision(player).revision()) attempt(player, stab);
    }

    public static void attempt(ServerPlayer player, boolean stab) {
        // A press during a running action is lost, not queued.
        if (!consumesWorldInput(player) || ACTIONS.containsKey(player)) return;
        Action action = new Action(player, stab);
        ACTIONS.put(player, action);
        // The elapsed-0 snapshot goes out at once, before the next tick.
        send(player, action, 0);
    }

    /**
     * Only a running action is re-aimed; later frames and hit samples use the new aim.
     */
    public static void observeAim(ServerPlayer player) { Action action = ACTIONS.get(player); if (action != null) action.aim = aim(player); }

    public static InteractionResultHolder<ItemStack> tryUse(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Offhand uses and other items pass through to normal use.
        if (hand != InteractionHand.MAIN_HAND || !requiresActionRuntime(stack)) return InteractionResultHolder.pass(stack);
        // On the client the use is consumed without starting anything; only the server runs the
        // action.
        if (player instanceof ServerPlayer server) attempt(server, true);
        return InteractionResultHolder.consume(stack);
    }

    public static void tick(MinecraftServer server) {
        // Iterates a copy because entries are removed inside the loop.
        for (Map.Entry<ServerPlayer, Action> entry : List.copyOf(ACTIONS.entrySet())) {
            ServerPlayer player = entry.getKey();
            Action action = entry.getValue();
            long elapsed = player.level().getGameTime() - action.startedAt;
            // Snapshots go out only while elapsed is below 10.
            if (elapsed >= Phase.DURATION || !player.isAlive() || !consumesWorldInput(player) || player.getInventory().selected != action.slot) ACTIONS.remove(player);
            else send(player, action, elapsed);
        }
    }

    private static void send(ServerPlayer player, Action action, long elapsed) {
        WeaponActionPresentation.Frame frame = WeaponActionPresentation.at(action.aim, action.tier, elapsed);
        // Each living entity the blade passes through while it is out, sampled four times a tick, is hurt once per action.
        for (double t = Math.max(0.0, elapsed - 0.75); t <= elapsed; t += 0.25) {
            WeaponActionGeometry.Segment blade = WeaponActionPresentation.at(action.aim, action.tier, t).pose().blade();
            if (WeaponActionPresentation.extended(Phase.at(t))) for (Entity entity : List.copyOf(player.level().entities()))
                if (entity != player && entity instanceof LivingEntity living && living.isAlive() && living.getBoundingBox().clip(blade.from(), blade.to()).isPresent()
                        && action.contacted.add(living.getId())) {
                    // contacted.add returned true, so this id had not been hit yet in this action.
                    action.lastContact = living.getId();
                    // The main hand was checked by consumesWorldInput before send, so a profile
                    // exists. Damage is 1 plus the tier's attack bonus.
                    living.hurt(player.damageSources().playerAttack(player), 1.0F + EquipmentProfiles.of(player.getMainHandItem()).tier().getAttackDamageBonus());
                }
        }
        // The snapshot carries the current frame, not the last sub-sample.
        WeaponActionStatePayload payload = new WeaponActionStatePayload(player.level().dimension().location(), player.getId(), player.getUUID(),
                new Snapshot(action.id, action.tier, frame.phase(), action.startedAt, action.startedAt + elapsed, frame.pose(), action.lastContact != -1, action.lastContact, action.slot),
                EquipmentAppearance.resolve(player, player.getMainHandItem()));
        // The holder is added to its observers, and the set sends each recipient one copy.
        Set<ServerPlayer> recipients = new HashSet<>(TwoHandedPolicyPayload.observers(player));
        recipients.add(player);
        // Skips recipients without a live connection or without the payload channel.
        for (ServerPlayer recipient : recipients)
            if (recipient.connection != null && recipient.connection.isAcceptingMessages() && NetworkManager.canPlayerReceive(recipient, WeaponActionStatePayload.TYPE))
                NetworkManager.sendToPlayer(recipient, payload);
    }

    public static void forget(ServerPlayer player) { ACTIONS.remove(player); SEQUENCES.remove(player); }
}
