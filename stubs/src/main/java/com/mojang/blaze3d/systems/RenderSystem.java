// Stand-in for Minecraft.
package com.mojang.blaze3d.systems;

import org.joml.*;

public final class RenderSystem {
  private static final Matrix4fStack modelViewStack = new Matrix4fStack(16);

  public static Matrix4fStack getModelViewStack() { return modelViewStack; }
  public static Matrix4f getModelViewMatrix() { return modelViewStack; }
  /**
   * Returns a new identity matrix each call; Minecraft returns the projection last set.
   */
  public static Matrix4f getProjectionMatrix() { return new Matrix4f(); }
}
