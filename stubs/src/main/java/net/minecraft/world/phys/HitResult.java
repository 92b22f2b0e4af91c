// Stand-in for Minecraft.
package net.minecraft.world.phys;

public abstract class HitResult {}
