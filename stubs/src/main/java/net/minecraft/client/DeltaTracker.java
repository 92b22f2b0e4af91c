// Stand-in for Minecraft.
package net.minecraft.client;

public interface DeltaTracker {
  float getGameTimeDeltaPartialTick(boolean runsNormally);

  class Timer implements DeltaTracker {
    private float partial;

    /**
     * Ignores runsNormally, which Minecraft uses to choose which partial tick to return.
     */
    public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partial; }
    public void setPartialTick(float partial) { this.partial = partial; }
  }
}
