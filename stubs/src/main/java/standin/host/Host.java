// Stand-in host: what a game offers its mods here (server, players, mobs, keys, ticks, frames), on one thread.
package standin.host;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public final class Host {
  public static MinecraftServer server;
  public static Minecraft client;

  public static void start() {
    if (server != null) List.copyOf(server.getPlayerList().getPlayers()).forEach(Host::leave);
    server = new MinecraftServer();
    (client = new Minecraft()).level = new ClientLevel(Level.OVERWORLD);
  }

  public static ServerPlayer join(boolean local) {
    ServerPlayer player = new ServerPlayer(server);
    player.connection = new ServerGamePacketListenerImpl(server, player);
    AbstractClientPlayer copy = local ? client.player = new LocalPlayer(client, client.level) : new RemotePlayer(client.level);
    if (local) client.setConnection(player.connection.client = new ClientPacketListener(player.connection));
    server.getPlayerList().placeNewPlayer(player);
    return mirror(player, copy);
  }

  public static void leave(ServerPlayer player) {
    server.getPlayerList().remove(player);
    if (client.player != null && client.player.getId() == player.getId()) client.disconnect(); else if (client.level != null) client.level.entities().remove(onClient(player));
  }

  public static Zombie spawnMob(Vec3 at) { Zombie mob = new Zombie(server.overworld()); mob.setPos(at.x, at.y, at.z); server.overworld().addFreshEntity(mob); return mirror(mob, new Zombie(client.level)); }

  private static <T extends Entity> T mirror(T entity, Entity copy) { copy.setId(entity.getId()); copy.setUUID(entity.getUUID()); client.level.addFreshEntity(copy); sync(); return entity; }

  @SuppressWarnings("unchecked")
  public static <T extends Entity> T onClient(Entity entity) { return (T) client.level.getEntity(entity.getId()); }

  public static void aim(Entity target) {
    Vec3 to = target.position().add(0.0, target.getBbHeight() / 2.0, 0.0).subtract(client.player.getEyePosition());
    client.player.setYRot((float) Math.toDegrees(Math.atan2(-to.x, to.z)));
    client.player.setXRot((float) Math.toDegrees(-Math.atan2(to.y, Math.hypot(to.x, to.z))));
    // The target is assigned here rather than found by the per-frame ray pick Minecraft does.
    client.hitResult = new EntityHitResult(onClient(target));
  }

  /**
   * Each tick runs the client then the server on one thread, where Minecraft runs its integrated
   * server on a thread of its own.
   */
  public static void tick(int ticks) { for (int i = 0; i < ticks; i++) { client.tick(); server.tickServer(() -> true); sync(); } }

  public static MultiBufferSource.BufferSource draw(float partial) {
    client.renderBuffers().bufferSource().clear();
    client.getTimer().setPartialTick(partial);
    client.gameRenderer.render(client.getTimer(), true);
    return client.renderBuffers().bufferSource();
  }

  // Stands for the clientbound entity packets: positions (but the client's own), health and inventories follow the server.
  private static void sync() {
    if (client.level != null) for (Entity entity : List.copyOf(server.overworld().entities())) {
      Entity copy = onClient(entity);
      if (copy == null) continue;
      if (copy != client.player) { copy.setPos(entity.position().x, entity.position().y, entity.position().z); copy.setYRot(entity.getYRot()); copy.setXRot(entity.getXRot()); }
      if (entity instanceof LivingEntity living) ((LivingEntity) copy).setHealth(living.getHealth());
      if (entity instanceof Player player && copy instanceof Player clientPlayer) {
        var from = player.getInventory(); var to = clientPlayer.getInventory();
        to.selected = from.selected;
        // A slot is replaced only when its item differs, so a changed count or changed components
        // stay stale on the client, which Minecraft's menu sync would update.
        for (int i = 0; i < 41; i++) if (from.getItem(i).getItem() != to.getItem(i).getItem()) to.setItem(i, from.getItem(i).copy());
      }
    }
  }
}
