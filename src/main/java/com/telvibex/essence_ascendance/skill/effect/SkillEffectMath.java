/*
 * Static math helpers; clamp uses Math.clamp, which throws when min exceeds max.
 */
package com.telvibex.essence_ascendance.skill.effect;

public final class SkillEffectMath {
    private SkillEffectMath() {}

    public static double clamp(double value, double min, double max) {
        return Math.clamp(value, min, max);
    }
}
