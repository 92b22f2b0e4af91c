/*
 * Intensity levels for transient world visuals; MICRO is the only one.
 */
package com.telvibex.essence_ascendance.visual.transientfx;

public enum VisualIntensity { MICRO }
