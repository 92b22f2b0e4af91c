// Stand-in for Minecraft 1.21.1's com.mojang.blaze3d.systems.RenderSystem: the model-view and projection matrices, no GPU.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

public final class RenderSystem {
    private static final Matrix4fStack modelViewStack = new Matrix4fStack(16);
    private static Matrix4f modelView = new Matrix4f(), projection = new Matrix4f();

    public static Matrix4fStack getModelViewStack() { return modelViewStack; }
    public static void applyModelViewMatrix() { modelView = new Matrix4f(modelViewStack); }
    public static Matrix4f getModelViewMatrix() { return modelView; }
    public static Matrix4f getProjectionMatrix() { return projection; }
    public static void setProjectionMatrix(Matrix4f m) { projection = new Matrix4f(m); }
}
