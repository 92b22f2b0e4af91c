// Stand-in for Minecraft 1.21.1's net.minecraft.client.player.LocalPlayer: the client's own player; sends its swings and moves.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
    private final Minecraft minecraft;
    private Vec3 sentPosition;
    private float sentYRot, sentXRot;

    public LocalPlayer(Minecraft minecraft, ClientLevel level) { super(level); this.minecraft = minecraft; }
    @Override public void swing(InteractionHand hand) { super.swing(hand); minecraft.getConnection().send(new ServerboundSwingPacket(hand)); }
    public void sendPosition() {
        if (position().equals(sentPosition) && getYRot() == sentYRot && getXRot() == sentXRot) return;
        sentPosition = position(); sentYRot = getYRot(); sentXRot = getXRot();
        minecraft.getConnection().send(new ServerboundMovePlayerPacket.PosRot(sentPosition.x, sentPosition.y, sentPosition.z, sentYRot, sentXRot, true));
    }
}
