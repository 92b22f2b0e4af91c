/*
 * Client entry point: installs receivers for the two server-to-client payloads and clears client
 * caches when the player leaves. It also drops glaive render resources on every resource reload
 * and tints the glaive item from its equipment appearance.
 */
package com.telvibex.essence_ascendance.client;

import com.telvibex.essence_ascendance.EssenceAscendance;
import com.telvibex.essence_ascendance.client.transientfx.TransientWorldVisuals;
import com.telvibex.essence_ascendance.equipment.EquipmentAppearance;
import com.telvibex.essence_ascendance.network.TwoHandedPolicyPayload;
import com.telvibex.essence_ascendance.network.WeaponActionStatePayload;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.ReloadListenerRegistry;
import dev.architectury.registry.client.rendering.ColorHandlerRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.player.Player;

public final class EssenceAscendanceClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Receivers run on the network thread, so each handler queues its work onto the client
        // thread before touching the level.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, TwoHandedPolicyPayload.TYPE, TwoHandedPolicyPayload.CODEC,
                (payload, context) -> context.queue(() -> {
                    Minecraft minecraft = Minecraft.getInstance();
                    // A policy is applied only when the entity id resolves to a player whose UUID
                    // matches the payload's owner, so a reused or stale id is ignored.
                    if (minecraft.level != null && minecraft.level.getEntity(payload.entityId()) instanceof Player player
                            && player.getUUID().equals(payload.owner())) TwoHandedPolicyPayload.accept(player, payload.decision());
                }));
        // The state is handed to the renderer with the current level game time, and is dropped
        // when no world is loaded.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, WeaponActionStatePayload.TYPE, WeaponActionStatePayload.CODEC,
                (payload, context) -> context.queue(() -> { if (Minecraft.getInstance().level != null) GlaiveRenderer.accept(payload, Minecraft.getInstance().level.getGameTime()); }));
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> { TwoHandedPolicyPayload.clearClient(); WeaponActionStatePayload.clearClient(); TransientWorldVisuals.clear(); });
        // Any client resource reload invalidates the renderer's cached resources, so edited meshes
        // or textures are read again.
        ReloadListenerRegistry.register(PackType.CLIENT_RESOURCES, (ResourceManagerReloadListener) manager -> GlaiveRenderer.invalidateResources());
        // Forces full alpha over the RGB tint. Whatever materialTintIndex returns goes to tint(),
        // where 0 picks the blade color, 1 the accent, and any other value white.
        ColorHandlerRegistry.registerItemColors((stack, tintIndex) -> 0xFF000000
                | EquipmentAppearance.resolve(Minecraft.getInstance().player, stack).tint(EssenceAscendance.ASCENDANCE_GLAIVE.get().materialTintIndex(tintIndex)),
                EssenceAscendance.ASCENDANCE_GLAIVE);
    }
}
