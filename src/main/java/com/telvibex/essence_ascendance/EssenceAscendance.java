package com.telvibex.essence_ascendance;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint: creates and joins the mod's server-side parts.
 */
public final class EssenceAscendance implements ModInitializer {
    public static final String MOD_ID = "essence_ascendance";

    @Override
    public void onInitialize() {
    }
}
