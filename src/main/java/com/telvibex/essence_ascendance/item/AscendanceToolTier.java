/*
 * Single-instance tool tier giving a flat 4.0 attack damage bonus and enchantment value 15.
 */
package com.telvibex.essence_ascendance.item;

import net.minecraft.world.item.Tier;

public enum AscendanceToolTier implements Tier {
    INSTANCE;

    @Override public float getAttackDamageBonus() { return 4.0F; }
    @Override public int getEnchantmentValue() { return 15; }
}
