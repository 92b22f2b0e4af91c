/*
 * Wraps the server's per-player packet handlers so that weapon-action and two-handed equipment
 * rules run before vanilla and decide whether each packet is handled normally, turned into a
 * weapon attempt or dropped. Each wrapper first checks for the server thread and otherwise just
 * calls vanilla, which hands the packet off to that thread, so the policy runs on the later
 * on-thread call. Handlers that can change held items run vanilla between
 * TwoHandedEquipmentService.begin and end, with end in finally. Dropped block and use packets
 * still acknowledge the client's sequence, and block actions resend the real block so the client's
 * prediction is rolled back.
 */
package com.telvibex.essence_ascendance.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPickItemPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ServerGamePacketListenerImpl.class)
abstract class EquipmentPolicyConnectionMixin {
    /**
     * The connection's player, read by every wrapper for the thread check and the policy services.
     */
    @Shadow public ServerPlayer player;

    @WrapMethod(method = "handleMovePlayer")
    private void essenceAscendance$observeAim(ServerboundMovePlayerPacket packet, Operation<Void> original) {
        original.call(packet);
        // Aim is sampled only after vanilla has applied the movement packet, so the runtime sees
        // the new rotation.
        if (player.server.isSameThread()) WeaponActionRuntime.observeAim(player);
    }

    @WrapMethod(method = "handleAnimate")
    private void essenceAscendance$swing(ServerboundSwingPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        // While the runtime is taking world input, swings are dropped entirely and no animation is
        // broadcast.
        if (WeaponActionRuntime.consumesWorldInput(player)) return;
        // Off-hand swings stop here when off-hand use is forbidden, while main-hand swings still
        // face the attack check below.
        if (packet.getHand() == InteractionHand.OFF_HAND
                && !TwoHandedEquipmentService.permitsOffhandUse(player)) return;
        if (!TwoHandedEquipmentService.validateAttack(player)) return;
        original.call(packet);
    }

    @WrapMethod(method = "handleSetCarriedItem")
    private void essenceAscendance$handleSetCarriedItem(
            ServerboundSetCarriedItemPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        // The hotbar change runs inside one begin/end bracket, and end sits in finally so the
        // bracket closes even if vanilla throws.
        TwoHandedEquipmentService.begin(player);
        try { original.call(packet); } finally { TwoHandedEquipmentService.end(player); }
    }

    @WrapMethod(method = "handlePickItem")
    private void essenceAscendance$handlePickItem(
            ServerboundPickItemPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        TwoHandedEquipmentService.begin(player);
        try { original.call(packet); } finally { TwoHandedEquipmentService.end(player); }
    }

    @WrapMethod(method = "handleContainerClick")
    private void essenceAscendance$handleContainerClick(
            ServerboundContainerClickPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        TwoHandedEquipmentService.begin(player);
        try { original.call(packet); } finally { TwoHandedEquipmentService.end(player); }
    }

    @WrapMethod(method = "handleSetCreativeModeSlot")
    private void essenceAscendance$handleSetCreativeModeSlot(
            ServerboundSetCreativeModeSlotPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        TwoHandedEquipmentService.begin(player);
        try { original.call(packet); } finally { TwoHandedEquipmentService.end(player); }
    }

    @WrapMethod(method = "handlePlayerAction")
    private void essenceAscendance$action(ServerboundPlayerActionPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        ServerboundPlayerActionPacket.Action action = packet.getAction();
        // Only the three dig actions are intercepted, while drops, hand swaps and use release
        // always reach vanilla inside the bracket below.
        boolean blockMining = action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK
                || action == ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK
                || action == ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK;
        if (blockMining && WeaponActionRuntime.consumesWorldInput(player)) {
            if (action == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) {
                // Only the start of a dig becomes an attempt, using the same false argument as
                // entity attacks, while stop and abort are swallowed silently.
                WeaponActionRuntime.attempt(player, false);
            }
            // Acknowledging the sequence lets the client settle its predicted changes even though
            // vanilla never saw the packet.
            player.connection.ackBlockChangesUpTo(packet.getSequence());
            BlockPos pos = packet.getPos();
            // Resending the server's block undoes a break the client predicted, and the reach and
            // loaded-chunk checks limit this to nearby, loaded positions.
            if (player.canInteractWithBlock(pos, 1.0) && player.level().hasChunkAt(pos)) {
                player.connection.send(new ClientboundBlockUpdatePacket(player.level(), pos));
            }
            return;
        }
        TwoHandedEquipmentService.begin(player);
        try { original.call(packet); } finally { TwoHandedEquipmentService.end(player); }
    }

    @WrapMethod(method = "handleUseItem")
    private void essenceAscendance$use(ServerboundUseItemPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        // Vanilla runs only if the runtime is idle and the hand is main or off-hand use is
        // allowed. Example: idle runtime, off hand, off-hand forbidden gives acknowledge and drop.
        // Active runtime with main hand gives acknowledge, then attempt(player, true).
        boolean primaryAction = WeaponActionRuntime.consumesWorldInput(player);
        if (!primaryAction && (packet.getHand() != InteractionHand.OFF_HAND
                || TwoHandedEquipmentService.permitsOffhandUse(player))) {
            original.call(packet);
            return;
        }
        player.connection.ackBlockChangesUpTo(packet.getSequence());
        // With the runtime active, an off-hand use is acknowledged but triggers nothing.
        if (primaryAction && packet.getHand() == InteractionHand.MAIN_HAND) {
            WeaponActionRuntime.attempt(player, true);
        }
    }

    @WrapMethod(method = "handleUseItemOn")
    private void essenceAscendance$useOn(ServerboundUseItemOnPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        // A blocked off-hand use on a block follows the dig path: acknowledge, then resend the
        // targeted block so any client-side prediction is undone.
        if (packet.getHand() == InteractionHand.OFF_HAND
                && !TwoHandedEquipmentService.permitsOffhandUse(player)) {
            player.connection.ackBlockChangesUpTo(packet.getSequence());
            BlockPos pos = packet.getHitResult().getBlockPos();
            if (player.canInteractWithBlock(pos, 1.0) && player.level().hasChunkAt(pos)) {
                player.connection.send(new ClientboundBlockUpdatePacket(player.level(), pos));
            }
            return;
        }
        original.call(packet);
    }

    @WrapMethod(method = "handleInteract")
    private void essenceAscendance$interact(ServerboundInteractPacket packet, Operation<Void> original) {
        if (!player.server.isSameThread()) { original.call(packet); return; }
        // A one-element array lets the anonymous handler pass its decision back out, and dispatch
        // routes the packet to the callback for its action.
        boolean[] consume = {false};
        packet.dispatch(new ServerboundInteractPacket.Handler() {
            @Override public void onInteraction(InteractionHand hand) { use(hand); }
            @Override public void onInteraction(InteractionHand hand, Vec3 ignored) { use(hand); }
            private void use(InteractionHand hand) {
                // Both interaction forms, with and without a hit position, share one rule: only an
                // off-hand interaction under a forbidding policy is consumed.
                consume[0] = hand == InteractionHand.OFF_HAND
                        && !TwoHandedEquipmentService.permitsOffhandUse(player);
            }
            @Override public void onAttack() {
                // An attack while the runtime consumes input becomes attempt(player, false)
                // instead of a vanilla attack, and any other attack passes through unchanged.
                if (WeaponActionRuntime.consumesWorldInput(player)) {
                    consume[0] = true;
                    WeaponActionRuntime.attempt(player, false);
                }
            }
        });
        // When not consumed, the packet is dispatched twice: once here to classify it and again
        // inside vanilla's handler.
        if (!consume[0]) original.call(packet);
    }
}
