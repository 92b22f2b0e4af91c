// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerGamePacketListenerImpl: a player's server end of the loopback; each handler does its one vanilla thing.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    public ClientPacketListener client;
    public final List<Object> sent = new ArrayList<>();
    public int ackBlockChangesUpTo = -1;
    private boolean connected = true;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.player = player; player.connection = this; }
    public void handleMovePlayer(ServerboundMovePlayerPacket p) {
        Vec3 at = player.position();
        player.setPos(p.getX(at.x), p.getY(at.y), p.getZ(at.z));
        player.setYRot(p.getYRot(player.getYRot()));
        player.setXRot(p.getXRot(player.getXRot()));
    }
    public void handleAnimate(ServerboundSwingPacket p) { player.swing(p.getHand()); }
    public void handleSetCarriedItem(ServerboundSetCarriedItemPacket p) { if (p.getSlot() >= 0 && p.getSlot() < 9) player.getInventory().selected = p.getSlot(); }
    public void handlePickItem(ServerboundPickItemPacket p) { player.getInventory().pickSlot(p.getSlot()); }
    public void handleContainerClick(ServerboundContainerClickPacket p) { player.containerMenu.clicked(p.getSlotNum(), p.getButtonNum(), p.getClickType(), player); }
    // Slot numbers are the inventory menu's, which here are the inventory's own indices.
    public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket p) {
        if (p.slotNum() >= 0 && p.slotNum() < player.getInventory().getContainerSize()) player.getInventory().setItem(p.slotNum(), p.itemStack());
    }
    public void handlePlayerAction(ServerboundPlayerActionPacket p) {
        switch (p.getAction()) {
            case SWAP_ITEM_WITH_OFFHAND -> { ItemStack off = player.getOffhandItem(); player.setItemInHand(InteractionHand.OFF_HAND, player.getMainHandItem()); player.setItemInHand(InteractionHand.MAIN_HAND, off); }
            case START_DESTROY_BLOCK -> { player.level().destroyBlock(p.getPos(), true); ackBlockChangesUpTo(p.getSequence()); }
            default -> ackBlockChangesUpTo(p.getSequence());
        }
    }
    public void handleUseItem(ServerboundUseItemPacket p) {
        ackBlockChangesUpTo(p.getSequence());
        player.setYRot(p.getYRot());
        player.setXRot(p.getXRot());
        ItemStack stack = player.getItemInHand(p.getHand());
        if (stack.isEmpty()) return;
        ItemStack result = stack.use(player.level(), player, p.getHand()).getObject();
        if (result != stack) player.setItemInHand(p.getHand(), result);
    }
    // There are no block items here: any held stack places a block on the clicked face's top.
    public void handleUseItemOn(ServerboundUseItemOnPacket p) {
        ackBlockChangesUpTo(p.getSequence());
        Level level = player.level();
        BlockPos pos = p.getHitResult().getBlockPos(), above = new BlockPos(pos.getX(), pos.getY() + 1, pos.getZ());
        if (!player.canInteractWithBlock(pos, 1.0)) return;
        if (!player.getItemInHand(p.getHand()).isEmpty()) level.placeBlock(above);
        send(new ClientboundBlockUpdatePacket(level, pos));
        send(new ClientboundBlockUpdatePacket(level, above));
    }
    public void handleInteract(ServerboundInteractPacket p) {
        Entity target = p.getTarget(player.level());
        if (target != null) p.dispatch(new ServerboundInteractPacket.Handler() {
            @Override public void onInteraction(InteractionHand hand) { player.interactOn(target, hand); }
            // Entity.interactAt: plain entities pass.
            @Override public void onInteraction(InteractionHand hand, Vec3 location) {}
            @Override public void onAttack() { player.attack(target); }
        });
    }
    public void ackBlockChangesUpTo(int sequence) {
        if (sequence < 0) throw new IllegalArgumentException("Expected packet sequence nr >= 0");
        ackBlockChangesUpTo = Math.max(sequence, ackBlockChangesUpTo);
    }
    @SuppressWarnings("unchecked")
    public void send(Packet<?> p) { sent.add(p); if (client != null) ((Packet<ClientPacketListener>) p).handle(client); }
    public boolean isAcceptingMessages() { return connected; }
    public void disconnect() { connected = false; }
}
