// Stand-in for Minecraft 1.21.1's net.minecraft.server.MinecraftServer: the integrated server, one level and its data, ticked by the host; fires Architectury's server tick.
package net.minecraft.server;

import dev.architectury.event.events.common.TickEvent;

import java.util.function.BooleanSupplier;

import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Thread serverThread = Thread.currentThread();
    private final Level overworld = new Level(Level.OVERWORLD, false);
    private final PlayerList playerList = new PlayerList(this);
    private final ReloadableServerResources resources = new ReloadableServerResources();
    private int tickCount;

    public MinecraftServer() { resources.updateRegistryTags(); }

    public boolean isSameThread() { return Thread.currentThread() == serverThread; }
    public Level overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public int getTickCount() { return tickCount; }
    public void tickServer(BooleanSupplier hasTimeLeft) { tickCount++; overworld.tick(); TickEvent.SERVER_POST.invoker().tick(this); }
    // Reloads the data packs: here, the tags.
    public void reloadResources() { resources.updateRegistryTags(); }
}
