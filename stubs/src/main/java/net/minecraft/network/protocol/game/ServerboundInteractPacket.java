// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record ServerboundInteractPacket(int entityId) implements Packet<ServerGamePacketListener> {
  public static ServerboundInteractPacket createAttackPacket(Entity e, boolean secondary) { return new ServerboundInteractPacket(e.getId()); }
  public Entity getTarget(Level level) { return level.getEntity(entityId); }
  /**
   * Always calls onAttack, whereas Minecraft dispatches by the packet's action.
   */
  public void dispatch(Handler h) { h.onAttack(); }

  public interface Handler {
    void onInteraction(InteractionHand hand);
    void onInteraction(InteractionHand hand, Vec3 location);
    void onAttack();
  }
}
