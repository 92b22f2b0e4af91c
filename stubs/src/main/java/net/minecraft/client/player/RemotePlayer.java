// Stand-in for Minecraft 1.21.1's net.minecraft.client.player.RemotePlayer: another player in the client level.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level) { super(level); }
}
