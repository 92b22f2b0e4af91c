// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.monster.Zombie: a mob to hit (no AI).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) { super(level); }
    @Override public float getEyeHeight() { return 1.74F; }
    @Override public float getBbHeight() { return 1.95F; }
}
