// Stand-in for Minecraft 1.21.1's net.minecraft.client.KeyMapping: a key's held state and its pending clicks.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;
    private int clickCount;

    public boolean isDown() { return down; }
    public void setDown(boolean down) { if (down && !this.down) clickCount++; this.down = down; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
}
