// Stand-in for Minecraft.
package net.minecraft.client;

public class KeyMapping {
  private boolean down;
  private int clickCount;

  public boolean isDown() { return down; }
  /**
   * Pressing also counts a click here, where Minecraft's setDown only changes state and clicks are
   * counted separately.
   */
  public void setDown(boolean down) { if (down && !this.down) clickCount++; this.down = down; }
  public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
}
