// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.Level: one always-loaded area with entities, solid blocks and a clock.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceLocation.withDefaultNamespace("dimension"), ResourceLocation.withDefaultNamespace("overworld"));
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> solid = new HashSet<>();
    private long gameTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.clientSide = clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public void tick() { gameTime++; entities.removeIf(e -> !e.isAlive() && !(e instanceof Player)); List.copyOf(entities).forEach(Entity::tick); }
    public List<Entity> entities() { return entities; }
    public void addFreshEntity(Entity entity) { entities.add(entity); }
    public Entity getEntity(int id) { return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null); }
    public List<? extends Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
    public boolean hasChunkAt(BlockPos pos) { return true; }
    public boolean isSolid(BlockPos pos) { return solid.contains(pos); }
    public boolean placeBlock(BlockPos pos) { return solid.add(pos); }
    public boolean destroyBlock(BlockPos pos, boolean drop) { return solid.remove(pos); }
}
