// Stand-in for Minecraft.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
  private final BlockPos pos;
  /**
   * Drops location, which Minecraft's keeps.
   */
  public BlockHitResult(Vec3 location, BlockPos pos) { this.pos = pos; }
  public BlockPos getBlockPos() { return pos; }
}
