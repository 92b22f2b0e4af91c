package com.telvibex.essence_ascendance.equipment;

import net.minecraft.world.phys.Vec3;

/** Glaive geometry in blocks, along the shaft from the grip (the pose's pivot). */
public final class WeaponActionGeometry {
    /** One texture pixel along the 45° diagonal of a 16 px item sprite. */
    public static final double DIAGONAL_PIXEL = Math.sqrt(2.0) / 16.0;
    /** From the grip back to the butt. */
    public static final double GRIP_OFFSET = 5.0 * DIAGONAL_PIXEL;
    public static final double BLADE_LENGTH = 6.0 * DIAGONAL_PIXEL;
    public static final double REST_TIP = 11.0 * DIAGONAL_PIXEL;
    public static final double REST_ATTACHMENT = REST_TIP - BLADE_LENGTH;

    private WeaponActionGeometry() {}

    /**
     * Yaw 0 faces +Z and positive pitch looks down. sweep turns the shaft sideways (added to yaw), roll
     * turns about it. right, up and forward are a right-handed basis, the identity at all zeros.
     */
    public record Pose(Vec3 pivot, double yaw, double pitch, double tipDistance, double sweep, double roll) {
        public Pose(Vec3 pivot, double yaw, double pitch, double tipDistance) { this(pivot, yaw, pitch, tipDistance, 0.0, 0.0); }

        public Vec3 forward() {
            double y = Math.toRadians(yaw + sweep), p = Math.toRadians(pitch);
            return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
        }
        private Vec3 levelUp() {
            double y = Math.toRadians(yaw + sweep), p = Math.toRadians(pitch);
            return new Vec3(-Math.sin(y) * Math.sin(p), Math.cos(p), Math.cos(y) * Math.sin(p));
        }
        public Vec3 right() { Vec3 r = levelUp().cross(forward()); double a = Math.toRadians(roll); return r.scale(Math.cos(a)).add(levelUp().scale(Math.sin(a))); }
        public Vec3 up() { Vec3 r = levelUp().cross(forward()); double a = Math.toRadians(roll); return levelUp().scale(Math.cos(a)).subtract(r.scale(Math.sin(a))); }
        public Vec3 tip() { return pivot.add(forward().scale(tipDistance)); }
        public Vec3 attachment() { return pivot.add(forward().scale(tipDistance - BLADE_LENGTH)); }
        public Segment blade() { return new Segment(attachment(), tip()); }
        public Pose with(double tipDistance, double sweep) { return new Pose(pivot, yaw, pitch, tipDistance, sweep, roll); }
    }

    public record Segment(Vec3 from, Vec3 to) {
        public Vec3 center() { return from.add(to).scale(0.5); }
    }
}
