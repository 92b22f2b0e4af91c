package com.telvibex.essence_ascendance.item;

/** An item whose accents glow; maps a model tint index to its material (0 blade base, 1 accents). */
public interface EmissiveAccentItem {
    default int materialTintIndex(int tintIndex) { return tintIndex; }
}
