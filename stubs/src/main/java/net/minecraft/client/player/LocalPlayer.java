// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
  private final Minecraft minecraft;
  private Vec3 sentPosition;
  private float sentYRot, sentXRot;

  public LocalPlayer(Minecraft minecraft, ClientLevel level) { super(level); this.minecraft = minecraft; }
  @Override public void swing(InteractionHand hand) { super.swing(hand); minecraft.getConnection().send(new ServerboundSwingPacket(hand)); }
  // setPos makes a new Vec3, so comparing references finds moves.
  public void sendPosition() {
    Vec3 p = position();
    if (p == sentPosition && getYRot() == sentYRot && getXRot() == sentXRot) return;
    // Always sends PosRot with onGround true; Minecraft picks the packet by what changed and sends
    // the real ground state.
    minecraft.getConnection().send(new ServerboundMovePlayerPacket.PosRot((sentPosition = p).x, p.y, p.z, sentYRot = getYRot(), sentXRot = getXRot(), true));
  }
}
