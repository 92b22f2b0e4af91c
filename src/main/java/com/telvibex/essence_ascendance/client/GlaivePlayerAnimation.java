package com.telvibex.essence_ascendance.client;

import com.telvibex.essence_ascendance.equipment.WeaponActionPresentation;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime;
import com.telvibex.essence_ascendance.network.WeaponActionStatePayload;

import net.minecraft.world.entity.player.Player;

import org.joml.Vector3f;

public final class GlaivePlayerAnimation {
    private GlaivePlayerAnimation() {}

    /** Null when no action is running. */
    public static WeaponActionPresentation.Frame frame(Player player, float partial) {
        WeaponActionStatePayload.ClientState state = WeaponActionStatePayload.presentation(player.getUUID());
        long now = player.level().getGameTime();
        if (state == null || !GlaiveRenderer.held(player) || state.elapsed(now, partial) >= WeaponActionRuntime.Phase.DURATION) return null;
        return state.frame(now, partial);
    }

    public static boolean active(Player player) { return GlaiveRenderer.held(player); }

    /** The shaft in arm space (arm along +Y, facing -Z): ahead out of the hand, tilted up by degrees. */
    public static Vector3f shaft(float degrees) {
        double tilt = Math.toRadians(degrees);
        return new Vector3f(0.0F, (float) -Math.sin(tilt), (float) -Math.cos(tilt));
    }
}
