// Stand-in for Minecraft 1.21.1's net.minecraft.world.phys.BlockHitResult: a block under the crosshair.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    public BlockHitResult(Vec3 location, BlockPos pos) { super(location); this.pos = pos; }
    public BlockPos getBlockPos() { return pos; }
}
