// Stand-in for Minecraft 1.21.1's net.minecraft.network.protocol.game.ServerboundMovePlayerPacket: the client's position and rotation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public abstract class ServerboundMovePlayerPacket implements Packet<ServerGamePacketListenerImpl> {
    protected final double x, y, z;
    protected final float yRot, xRot;

    protected ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
    public double getX(double fallback) { return x; }
    public double getY(double fallback) { return y; }
    public double getZ(double fallback) { return z; }
    public float getYRot(float fallback) { return yRot; }
    public float getXRot(float fallback) { return xRot; }
    @Override public void handle(ServerGamePacketListenerImpl listener) { listener.handleMovePlayer(this); }

    // Only the position-and-rotation kind is sent here, so the fallbacks are never needed.
    public static class PosRot extends ServerboundMovePlayerPacket {
        public PosRot(double x, double y, double z, float yRot, float xRot, boolean onGround) { super(x, y, z, yRot, xRot); }
    }
}
