// Stand-in for Minecraft.
package net.minecraft.server;

import dev.architectury.event.events.common.TickEvent;
import java.util.function.BooleanSupplier;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
  private final Thread serverThread = Thread.currentThread();
  private final Level overworld = new Level(Level.OVERWORLD);
  private final PlayerList playerList = new PlayerList(this);
  private final ReloadableServerResources resources = new ReloadableServerResources();

  public MinecraftServer() { resources.updateRegistryTags(); }
  public boolean isSameThread() { return Thread.currentThread() == serverThread; }
  public Level overworld() { return overworld; }
  public PlayerList getPlayerList() { return playerList; }
  /**
   * Ticks only the overworld, while Minecraft also ticks the other levels, connections and
   * players.
   */
  public void tickServer(BooleanSupplier hasTimeLeft) { overworld.tick(); TickEvent.SERVER_POST.invoker().tick(this); }
  public void reloadResources() { resources.updateRegistryTags(); }
}
