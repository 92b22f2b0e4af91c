/*
 * Brackets every LevelRenderer.renderLevel call. At its head the glaive renderer starts a frame
 * and the procedural queue is marked as inside the world pass, so glaives held by entities drawn
 * during the pass are captured. At its return, glaives and transient visuals are drawn with the
 * frame's camera and view matrix, the shared buffer source is flushed, and the world-pass mark is
 * cleared.
 */
package com.telvibex.essence_ascendance.mixin;

import com.telvibex.essence_ascendance.client.GlaiveRenderer;
import com.telvibex.essence_ascendance.client.procedural.ProceduralWorldQueue;
import com.telvibex.essence_ascendance.client.transientfx.TransientWorldVisuals;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Opens the world frame before entities are drawn, so held glaives are captured, then draws and closes it. */
@Mixin(LevelRenderer.class)
abstract class GlaiveWorldFrameMixin {
    @Inject(method = "renderLevel", at = @At("HEAD"))
    private void essenceAscendance$open(CallbackInfo callback) {
        GlaiveRenderer.beginFrame();
        ProceduralWorldQueue.worldFrame(true);
    }

    @Inject(method = "renderLevel", at = @At("RETURN"))
    private void essenceAscendance$draw(DeltaTracker delta, boolean outline, Camera camera, GameRenderer renderer, LightTexture light,
            Matrix4f view, Matrix4f projection, CallbackInfo callback) {
        // The finally clears the world-pass mark even when a draw throws, so the procedural queue
        // is not left acting as if still inside the world pass.
        try {
            GlaiveRenderer.renderWorld(camera, view, projection, delta.getGameTimeDeltaPartialTick(true));
            TransientWorldVisuals.render(camera, view, Minecraft.getInstance().renderBuffers().bufferSource());
            // Flushes what the transient visuals queued into the shared buffer source while the
            // world pass is still marked open.
            Minecraft.getInstance().renderBuffers().bufferSource().endBatch();
        } finally { ProceduralWorldQueue.worldFrame(false); }
    }
}
