/*
 * Tells TwoHandedEquipmentPolicy its rules changed after the server updates registry tags.
 * Injecting at RETURN means the new tags are already bound when the policy reacts.
 */
package com.telvibex.essence_ascendance.mixin;

import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentPolicy;

import net.minecraft.server.ReloadableServerResources;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ReloadableServerResources.class)
abstract class EquipmentPolicyReloadMixin {
    @Inject(method = "updateRegistryTags()V", at = @At("RETURN"))
    private void essenceAscendance$tags(CallbackInfo callback) {
        TwoHandedEquipmentPolicy.rulesChanged();
    }
}
