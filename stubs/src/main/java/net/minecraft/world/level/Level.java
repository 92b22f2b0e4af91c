// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.entity.Entity;

public class Level {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceLocation.withDefaultNamespace("dimension"), ResourceLocation.withDefaultNamespace("overworld"));
  private final ResourceKey<Level> dimension;
  private final List<Entity> entities = new ArrayList<>();
  private final Set<BlockPos> solid = new HashSet<>();
  private long gameTime;

  public Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
  public ResourceKey<Level> dimension() { return dimension; }
  public long getGameTime() { return gameTime; }
  public void tick() { gameTime++; }
  public List<Entity> entities() { return entities; }
  public void addFreshEntity(Entity entity) { entities.add(entity); }
  public Entity getEntity(int id) { for (Entity e : entities) if (e.getId() == id) return e; return null; }
  /**
   * Always true here; Minecraft's answers whether the chunk is loaded.
   */
  public boolean hasChunkAt(BlockPos pos) { return true; }
  public boolean isSolid(BlockPos pos) { return solid.contains(pos); }
  public boolean placeBlock(BlockPos pos) { return solid.add(pos); }
  /**
   * Ignores drop, which in Minecraft spawns the block's drops.
   */
  public boolean destroyBlock(BlockPos pos, boolean drop) { return solid.remove(pos); }
}
