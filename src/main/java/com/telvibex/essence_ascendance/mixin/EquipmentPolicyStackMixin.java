/*
 * Gives every ItemStack a revision counter and a weak link to a server player whose hand holds it,
 * so that changes to a held stack reach TwoHandedEquipmentService. Component edits that may matter
 * are diffed by the policy's semantic key and reported only when the key changes. Count changes
 * are reported only when the stack crosses between empty and non-empty. The revision rises on each
 * reported change and on every relevant edit made while no owner is linked. The owner link is
 * cleared lazily once the player no longer holds this exact stack.
 */
package com.telvibex.essence_ascendance.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.telvibex.essence_ascendance.equipment.EquipmentPolicyStack;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentPolicy;
import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ItemStack.class)
abstract class EquipmentPolicyStackMixin implements EquipmentPolicyStack {
    /**
     * Starts at zero and is only ever incremented, so a reader can compare it with a stored value
     * to detect a change.
     */
    @Unique private long essenceAscendance$policyRevision;
    /**
     * Weak, so a stack kept after its player is gone does not keep that player reachable.
     */
    @Unique private WeakReference<ServerPlayer> essenceAscendance$handOwner;

    @Override
    public long essenceAscendance$equipmentRevision() {
        return essenceAscendance$policyRevision;
    }

    @Override
    public void essenceAscendance$watchHand(ServerPlayer player) {
        // Replaces any earlier link, so a stack tracks one player at a time.
        essenceAscendance$handOwner = new WeakReference<>(player);
    }

    @Unique
    private ServerPlayer essenceAscendance$owner() {
        ServerPlayer candidate = essenceAscendance$handOwner == null
                ? null : essenceAscendance$handOwner.get();
        // Ownership is by identity, so an equal copy in the hand does not count. A failed check
        // clears the link, and the stack needs another watchHand call after returning to a hand.
        if (candidate != null && candidate.getMainHandItem() != (Object) this
                && candidate.getOffhandItem() != (Object) this) {
            essenceAscendance$handOwner = null;
            return null;
        }
        // Also null once the weak reference has been cleared.
        return candidate;
    }

    @Unique
    private void essenceAscendance$changed(boolean emptied) {
        // The revision is bumped before the service is notified, so the service already sees the
        // new value.
        essenceAscendance$policyRevision++;
        ServerPlayer owner = essenceAscendance$owner();
        if (owner != null) {
            TwoHandedEquipmentService.stackChanged(owner, (ItemStack) (Object) this, emptied);
        }
    }

    @Unique
    private <T> T essenceAscendance$components(Supplier<T> mutation) {
        ServerPlayer owner = essenceAscendance$owner();
        // With no owner, the edit is not diffed, and the finally bumps the revision even if the
        // edit throws or changes nothing.
        if (owner == null) {
            try {
                return mutation.get();
            } finally {
                essenceAscendance$policyRevision++;
            }
        }

        // The key is taken before begin so it reflects the stack as it was before the edit.
        Object beforeKey = TwoHandedEquipmentPolicy.semanticKey((ItemStack) (Object) this);
        TwoHandedEquipmentService.begin(owner);
        try {
            return mutation.get();
        } finally {
            // The nested finally makes end run even if computing the key or notifying throws.
            try {
                Object afterKey = TwoHandedEquipmentPolicy.semanticKey((ItemStack) (Object) this);
                // Example: an edit to a component the key ignores leaves the keys equal, so there
                // is no bump and no notification.
                if (!Objects.equals(beforeKey, afterKey)) essenceAscendance$changed(false);
            } finally {
                TwoHandedEquipmentService.end(owner);
            }
        }
    }

    @WrapMethod(method = "set")
    private <T> T essenceAscendance$set(DataComponentType<? super T> type, T value,
            Operation<T> original) {
        // Types the policy ignores skip the owner lookup and the revision bump entirely.
        if (!TwoHandedEquipmentPolicy.relevant(type)) return original.call(type, value);
        return essenceAscendance$components(() -> original.call(type, value));
    }

    @WrapMethod(method = "remove")
    private <T> T essenceAscendance$remove(DataComponentType<? extends T> type,
            Operation<T> original) {
        if (!TwoHandedEquipmentPolicy.relevant(type)) return original.call(type);
        return essenceAscendance$components(() -> original.call(type));
    }

    /**
     * Patches are not filtered by type because one patch can touch many components, so the key
     * comparison decides instead.
     */
    @WrapMethod(method = {
            "applyComponents(Lnet/minecraft/core/component/DataComponentPatch;)V",
            "applyComponentsAndValidate"})
    private void essenceAscendance$patch(DataComponentPatch patch, Operation<Void> original) {
        essenceAscendance$components(() -> { original.call(patch); return null; });
    }

    @WrapMethod(method = "applyComponents(Lnet/minecraft/core/component/DataComponentMap;)V")
    private void essenceAscendance$map(DataComponentMap components, Operation<Void> original) {
        essenceAscendance$components(() -> { original.call(components); return null; });
    }

    @WrapMethod(method = "setCount")
    private void essenceAscendance$count(int count, Operation<Void> original) {
        // Example: count 1 to 0 empties the stack and calls changed(true), 0 to 4 calls
        // changed(false), and 5 to 3 reports nothing.
        boolean wasEmpty = ((ItemStack) (Object) this).isEmpty();
        original.call(count);
        boolean isEmpty = ((ItemStack) (Object) this).isEmpty();
        if (wasEmpty != isEmpty) essenceAscendance$changed(isEmpty);
    }
}
