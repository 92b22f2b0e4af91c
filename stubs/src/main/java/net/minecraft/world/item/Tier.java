// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.Tier: a tool material.
package net.minecraft.world.item;

public interface Tier {
    float getAttackDamageBonus();
    int getEnchantmentValue();
}
