// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
  private final ClientPacketListener connection;
  private BlockPos destroyBlockPos;
  private int sequence;

  public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) { this.connection = connection; }
  public boolean startDestroyBlock(BlockPos pos) { stopDestroyBlock(); connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, destroyBlockPos = pos, ++sequence)); return true; }
  public void stopDestroyBlock() { if (destroyBlockPos != null) connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, destroyBlockPos, 0)); destroyBlockPos = null; }
  public InteractionResult useItem(Player player, InteractionHand hand) {
    var stack = player.getItemInHand(hand); var result = stack.use(player.level(), player, hand);
    if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
    connection.send(new ServerboundUseItemPacket(hand, ++sequence, player.getYRot(), player.getXRot()));
    return result.getResult();
  }
  /**
   * Only sends the packet, with sneaking fixed to false; Minecraft also applies the attack
   * locally.
   */
  public void attack(Player player, Entity target) { connection.send(ServerboundInteractPacket.createAttackPacket(target, false)); }
}
