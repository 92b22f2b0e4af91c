/*
 * Implemented by items that name their equipment profile; EquipmentProfiles matches on that id.
 */
package com.telvibex.essence_ascendance.equipment;

import net.minecraft.resources.ResourceLocation;

public interface EquipmentProfileItem {
    ResourceLocation equipmentProfileId();
}
