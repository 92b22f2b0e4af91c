/*
 * Named visual colours, each carrying a packed 0xRRGGBB value in rgb.
 */
package com.telvibex.essence_ascendance.visual.transientfx;

public enum SemanticVisualColor {
    PRIMARY(0x6FD8FF), SECONDARY(0xFFC86F);

    public final int rgb;

    SemanticVisualColor(int rgb) { this.rgb = rgb; }
}
