package com.telvibex.essence_ascendance.client.procedural;

/** Marks the world frame: from the start of the level render to the end of the mod's world drawing. */
public final class ProceduralWorldQueue {
    private static boolean worldFrame;

    private ProceduralWorldQueue() {}

    public static boolean inWorldFrame() { return worldFrame; }
    public static void worldFrame(boolean open) { worldFrame = open; }
}
