package com.telvibex.essence_ascendance.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint: joins the client-side receivers, hooks and rendering.
 */
public final class EssenceAscendanceClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
