// Stand-in for Minecraft.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
  public ServerPlayer player;
  public ClientPacketListener client;
  public final List<Object> sent = new ArrayList<>();
  public int ackBlockChangesUpTo = -1;
  private boolean closed;

  public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.player = player; }
  public void handle(Packet<?> p) {
    // Routes only these five packet types and drops any other, while Minecraft handles each type.
    switch (p) {
      case ServerboundMovePlayerPacket q -> handleMovePlayer(q);
      case ServerboundSwingPacket q -> handleAnimate(q);
      case ServerboundPlayerActionPacket q -> handlePlayerAction(q);
      case ServerboundUseItemPacket q -> handleUseItem(q);
      case ServerboundInteractPacket q -> handleInteract(q);
      default -> {}
    }
  }
  /**
   * Sets position and rotation as sent, without Minecraft's movement and speed checks.
   */
  public void handleMovePlayer(ServerboundMovePlayerPacket p) { player.setPos(p.getX(0), p.getY(0), p.getZ(0)); player.setYRot(p.getYRot(0)); player.setXRot(p.getXRot(0)); }
  public void handleAnimate(ServerboundSwingPacket p) { player.swing(p.getHand()); }
  /**
   * No 0 to 8 range check, which Minecraft applies.
   */
  public void handleSetCarriedItem(ServerboundSetCarriedItemPacket p) { player.getInventory().selected = p.getSlot(); }
  public void handlePickItem(ServerboundPickItemPacket p) { player.getInventory().pickSlot(p.getSlot()); }
  public void handleContainerClick(ServerboundContainerClickPacket p) { player.containerMenu.clicked(p.getSlotNum(), p.getButtonNum(), p.getClickType(), player); }
  /**
   * Does not require creative mode as Minecraft does.
   */
  public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket p) { player.getInventory().setItem(p.slotNum(), p.itemStack()); }
  public void handlePlayerAction(ServerboundPlayerActionPacket p) { if (p.getAction() == ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK) player.level().destroyBlock(p.getPos(), true); ackBlockChangesUpTo(p.getSequence()); }
  public void handleUseItem(ServerboundUseItemPacket p) {
    ackBlockChangesUpTo(p.getSequence()); player.setYRot(p.getYRot()); player.setXRot(p.getXRot());
    var stack = player.getItemInHand(p.getHand());
    var result = stack.isEmpty() ? stack : stack.use(player.level(), player, p.getHand()).getObject();
    if (result != stack) player.setItemInHand(p.getHand(), result);
  }
  public void handleUseItemOn(ServerboundUseItemOnPacket p) {
    var level = player.level(); var pos = p.getHitResult().getBlockPos();
    ackBlockChangesUpTo(p.getSequence());
    if (!player.canInteractWithBlock(pos, 1)) return;
    if (!player.getItemInHand(p.getHand()).isEmpty()) level.placeBlock(pos.above());
    send(new ClientboundBlockUpdatePacket(level, pos)); send(new ClientboundBlockUpdatePacket(level, pos.above()));
  }
  public void handleInteract(ServerboundInteractPacket p) {
    var target = p.getTarget(player.level());
    if (target != null) p.dispatch(new ServerboundInteractPacket.Handler() {
      public void onInteraction(InteractionHand hand) {}
      public void onInteraction(InteractionHand hand, Vec3 at) {}
      public void onAttack() { player.attack(target); }
    });
  }
  public void ackBlockChangesUpTo(int sequence) { ackBlockChangesUpTo = Math.max(sequence, ackBlockChangesUpTo); }
  /**
   * Only records the packet in sent and does not write it to a connection.
   */
  public void send(Packet<?> packet) { sent.add(packet); }
  public boolean isAcceptingMessages() { return !closed; }
  public void disconnect() { closed = true; }
}
