// Stand-in for Minecraft.
package net.minecraft.server.players;

import dev.architectury.event.events.common.PlayerEvent;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;

public class PlayerList {
  private final List<ServerPlayer> players = new ArrayList<>();
  private final Map<ServerPlayer, ServerEntity> entities = new HashMap<>();

  public PlayerList(MinecraftServer server) {}
  public List<ServerPlayer> getPlayers() { return players; }
  /**
   * Only adds the player to the level and pairs entities, while Minecraft also sends login and
   * world packets.
   */
  public void placeNewPlayer(ServerPlayer player) {
    player.level().addFreshEntity(player); entities.put(player, new ServerEntity(player));
    for (ServerPlayer other : players) { entities.get(other).addPairing(player); entities.get(player).addPairing(other); }
    players.add(player);
  }
  public void remove(ServerPlayer player) {
    PlayerEvent.PLAYER_QUIT.invoker().quit(player); players.remove(player);
    for (ServerPlayer other : players) { entities.get(other).removePairing(player); entities.get(player).removePairing(other); }
    entities.remove(player); player.level().entities().remove(player); player.connection.disconnect();
  }
}
