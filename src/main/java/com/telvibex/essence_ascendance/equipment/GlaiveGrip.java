/*
 * Places the glaive's grip relative to the player's view, mirrored by main arm.
 */
package com.telvibex.essence_ascendance.equipment;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class GlaiveGrip {
    private GlaiveGrip() {}

    /**
     * +1 for a right main arm and -1 for a left one, so offsets flip to the other side.
     */
    public static int sign(HumanoidArm arm) { return arm == HumanoidArm.RIGHT ? 1 : -1; }

    public static WeaponActionGeometry.Pose frame(Vec3 eye, float yaw, float pitch) { return new WeaponActionGeometry.Pose(eye, yaw, pitch, WeaponActionGeometry.REST_TIP); }

    /** Below the eye, toward the main arm (the view's right is the player's left), along the view. */
    public static WeaponActionGeometry.Pose rest(Player player, float partial, WeaponActionGeometry.Pose view) {
        // At yaw 0 and pitch 0, right() is +X, so a right-handed player's grip is the eye plus
        // (-0.35, -0.4, 0.3).
        Vec3 grip = view.pivot().add(view.right().scale(-0.35 * sign(player.getMainArm()))).add(view.up().scale(-0.4)).add(view.forward().scale(0.3));
        return new WeaponActionGeometry.Pose(grip, view.yaw(), view.pitch(), WeaponActionGeometry.REST_TIP);
    }
}
