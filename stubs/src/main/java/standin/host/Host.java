// Stand-in host: the plain operations a game gives its mods (server, players, mobs, keys, ticks, frames), on one thread.
package standin.host;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public final class Host {
    public static MinecraftServer server;
    public static Minecraft client;

    private Host() {}

    /** Starts an integrated server with one level, and a client with its copy of that level. */
    public static MinecraftServer start() {
        server = new MinecraftServer();
        client = new Minecraft();
        client.level = new ClientLevel(Level.OVERWORLD);
        return server;
    }

    /** Joins a player on the server and its copy on the client; the local one is the client's own, with the connection. */
    public static ServerPlayer join(boolean local) {
        ServerPlayer player = new ServerPlayer(server);
        player.connection = new ServerGamePacketListenerImpl(server, player);
        AbstractClientPlayer copy = local ? new LocalPlayer(client, client.level) : new RemotePlayer(client.level);
        copy.setId(player.getId());
        copy.setUUID(player.getUUID());
        if (local) {
            player.connection.client = new ClientPacketListener(player.connection);
            client.setConnection(player.connection.client);
            client.player = (LocalPlayer) copy;
        }
        server.getPlayerList().placeNewPlayer(player);
        client.level.addFreshEntity(copy);
        return player;
    }

    /** The player leaves the server; for the client's own player, the client leaves the world too. */
    public static void leave(ServerPlayer player) {
        boolean local = client.player != null && client.player.getId() == player.getId();
        server.getPlayerList().remove(player);
        if (local) client.disconnect(); else client.level.entities().remove(onClient(player));
    }

    public static Zombie spawnMob(double x, double y, double z) {
        Zombie mob = new Zombie(server.overworld()), copy = new Zombie(client.level);
        mob.setPos(x, y, z);
        copy.setId(mob.getId());
        copy.setUUID(mob.getUUID());
        server.overworld().addFreshEntity(mob);
        client.level.addFreshEntity(copy);
        sync();
        return mob;
    }

    /** The client's copy of a server entity. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T onClient(Entity entity) { return (T) client.level.getEntity(entity.getId()); }

    /** Turns the client's player to face a point and puts the entity under its crosshair. */
    public static void aim(Entity target) {
        var eye = client.player.getEyePosition();
        var to = target.position().add(0.0, target.getBbHeight() / 2.0, 0.0).subtract(eye);
        client.player.setYRot((float) Math.toDegrees(Math.atan2(-to.x, to.z)));
        client.player.setXRot((float) Math.toDegrees(-Math.atan2(to.y, Math.hypot(to.x, to.z))));
        client.hitResult = new EntityHitResult(onClient(target));
    }

    public static void press(KeyMapping key) { key.setDown(true); }
    public static void release(KeyMapping key) { key.setDown(false); }

    /** One game tick: the client (input, then its moves) and then the server, whose state the client copies. */
    public static void tick() { client.tick(); server.tickServer(() -> true); sync(); }
    public static void tick(int ticks) { for (int i = 0; i < ticks; i++) tick(); }

    /** Draws one frame and returns the buffers that keep what it drew. */
    public static MultiBufferSource.BufferSource draw(float partial) {
        MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
        buffers.clear();
        client.getTimer().setPartialTick(partial);
        client.gameRenderer.render(client.getTimer(), true);
        return buffers;
    }

    // Stands for the clientbound entity and inventory packets: positions, health and hands follow the server.
    private static void sync() {
        for (Entity entity : List.copyOf(server.overworld().entities())) {
            Entity copy = onClient(entity);
            if (copy == null) continue;
            if (copy != client.player) {
                copy.setPos(entity.position().x, entity.position().y, entity.position().z);
                copy.setYRot(entity.getYRot());
                copy.setXRot(entity.getXRot());
            }
            if (entity instanceof LivingEntity living) ((LivingEntity) copy).setHealth(living.getHealth());
            if (entity instanceof Player player) {
                var from = player.getInventory();
                var to = ((Player) copy).getInventory();
                to.selected = from.selected;
                for (int i = 0; i < from.getContainerSize(); i++)
                    if (from.getItem(i).getItem() != to.getItem(i).getItem() || from.getItem(i).getCount() != to.getItem(i).getCount())
                        to.setItem(i, from.getItem(i).copy());
            }
        }
    }
}
