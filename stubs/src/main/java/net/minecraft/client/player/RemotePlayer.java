// Stand-in for Minecraft's RemotePlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
  public RemotePlayer(ClientLevel level) { super(level); }
}
