// Stand-in for Architectury API 13's dev.architectury.platform.Platform: the host is a client with its integrated server.
package dev.architectury.platform;

import dev.architectury.utils.Env;

public final class Platform {
    public static Env getEnvironment() { return Env.CLIENT; }
}
