// Stand-in for Minecraft.
package net.minecraft.world;

public enum InteractionResult {
  /**
   * Only two of Minecraft's results.
   */
  CONSUME, PASS;
  public boolean consumesAction() { return this == CONSUME; }
}
