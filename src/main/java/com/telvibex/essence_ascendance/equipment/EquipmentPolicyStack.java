package com.telvibex.essence_ascendance.equipment;

import net.minecraft.server.level.ServerPlayer;

/** Added to ItemStack by its mixin: a policy revision, and a weak link to the player holding it. */
public interface EquipmentPolicyStack {
    long essenceAscendance$equipmentRevision();

    void essenceAscendance$watchHand(ServerPlayer player);
}
