// Stand-in for Minecraft 1.21.1's net.minecraft.client.DeltaTracker: the partial tick of the frame being drawn.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);

    class Timer implements DeltaTracker {
        private float partial;

        public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partial; }
        public void setPartialTick(float partial) { this.partial = partial; }
    }
}
