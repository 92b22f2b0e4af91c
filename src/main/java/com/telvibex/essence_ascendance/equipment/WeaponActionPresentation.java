package com.telvibex.essence_ascendance.equipment;

import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime.Phase;
import com.telvibex.essence_ascendance.equipment.WeaponActionRuntime.Tier;

/** The action's timeline, which the server samples each tick and the client each frame. */
public final class WeaponActionPresentation {
    /** How far past REST_TIP the tip thrusts, and the primary action's sweep to each side. */
    public static final double REACH = 2.0, SWEEP_DEGREES = 60.0;

    private WeaponActionPresentation() {}

    /** blend is 0 at rest and 1 fully in the attack pose; it follows the blade out and back. */
    public record Frame(WeaponActionGeometry.Pose pose, Phase phase, float blend) {}

    public static boolean extended(Phase phase) { return phase == Phase.EXTEND || phase == Phase.HOLD; }

    public static Frame at(WeaponActionGeometry.Pose aim, Tier tier, double elapsed) {
        Phase phase = Phase.at(elapsed);
        double t = elapsed - phase.start();
        double out = switch (phase) { case WINDUP -> 0.0; case EXTEND -> t / phase.ticks; case HOLD -> 1.0; case RETRACT -> Math.max(0.0, 1.0 - t / phase.ticks); };
        double across = Math.clamp((elapsed - Phase.EXTEND.start()) / (Phase.EXTEND.ticks + Phase.HOLD.ticks), 0.0, 1.0);
        double sweep = tier == Tier.PRIMARY ? SWEEP_DEGREES * (1.0 - 2.0 * across) : 0.0;
        return new Frame(aim.with(WeaponActionGeometry.REST_TIP + REACH * out, sweep), phase, (float) out);
    }
}
