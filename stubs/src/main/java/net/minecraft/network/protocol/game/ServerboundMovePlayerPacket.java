// Stand-in for Minecraft.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public abstract class ServerboundMovePlayerPacket implements Packet<ServerGamePacketListener> {
  double x, y, z;
  float yRot, xRot;

  /**
   * Ignores the fallback that Minecraft returns when the packet carries no position.
   */
  public double getX(double d) { return x; }
  public double getY(double d) { return y; }
  public double getZ(double d) { return z; }
  public float getYRot(float d) { return yRot; }
  public float getXRot(float d) { return xRot; }

  public static class PosRot extends ServerboundMovePlayerPacket {
    public PosRot(double x, double y, double z, float yRot, float xRot, boolean onGround) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
  }
}
