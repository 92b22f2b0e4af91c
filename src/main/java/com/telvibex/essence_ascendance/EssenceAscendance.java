/*
 * Server entry point: registers the glaive item and the three network payloads, then hooks two
 * server events. After every server tick it first advances running weapon actions, then asks for
 * each online player's two-handed decision. When a player quits, their policy and action state are
 * dropped.
 */
package com.telvibex.essence_ascendance;

import com.telvibex.essence_ascendance.equipment.TwoHandedEquipmentService;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;
import com.telvibex.essence_ascendance.item.AscendanceGlaiveItem;
import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;
import com.telvibex.essence_ascendance.network.WeaponActionInputPayload;
import com.telvibex.essence_ascendance.network.WeaponActionStatePayload;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class EssenceAscendance implements ModInitializer {
    public static final String MOD_ID = "essence_ascendance";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(MOD_ID, Registries.ITEM);
    /**
     * The item is built by this supplier when the register fires, with default properties.
     */
    public static final RegistrySupplier<AscendanceGlaiveItem> ASCENDANCE_GLAIVE = ITEMS.register("ascendance_glaive",
            () -> new AscendanceGlaiveItem(new Item.Properties()));

    @Override
    public void onInitialize() {
        // Hooks the deferred register into the item registry so ASCENDANCE_GLAIVE resolves; the
        // client color handler depends on it.
        ITEMS.register();
        WeaponActionInputPayload.init();
        TwoHandedPolicyPayload.init();
        WeaponActionStatePayload.init();
        TickEvent.SERVER_POST.register(server -> {
            WeaponActionRuntime.tick(server);
            // decision() reconciles only when a player has no decision yet or the rules generation
            // moved; otherwise it returns the stored one.
            server.getPlayerList().getPlayers().forEach(TwoHandedEquipmentService::decision);
        });
        // Both maps are weak, but clearing here frees the entries at once rather than waiting for
        // collection.
        PlayerEvent.PLAYER_QUIT.register(player -> { TwoHandedPolicyPayload.forget(player); WeaponActionRuntime.forget(player); });
    }
}
