// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.LevelRenderer: draws the level's entities (no blocks, no light engine).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public class LevelRenderer {
    private final Minecraft minecraft;

    public LevelRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    // There is no light engine: every place is full bright.
    public static int getLightColor(Level level, BlockPos pos) { return LightTexture.FULL_BRIGHT; }

    public void renderLevel(DeltaTracker deltaTracker, boolean renderBlockOutline, Camera camera, GameRenderer gameRenderer, LightTexture lightTexture, Matrix4f frustumMatrix, Matrix4f projectionMatrix) {
        float partial = deltaTracker.getGameTimeDeltaPartialTick(false);
        Vec3 eye = camera.getPosition();
        RenderSystem.getModelViewStack().pushMatrix().mul(frustumMatrix);
        RenderSystem.applyModelViewMatrix();
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
        EntityRenderDispatcher entities = minecraft.getEntityRenderDispatcher();
        for (Entity e : minecraft.level.entities()) {
            Vec3 at = e.position().subtract(eye);
            if (e != camera.getEntity() || camera.isDetached()) entities.render(e, at.x, at.y, at.z, e.getViewYRot(partial), partial, pose, buffers, entities.getPackedLightCoords(e, partial));
        }
        buffers.endBatch();
        RenderSystem.getModelViewStack().popMatrix();
        RenderSystem.applyModelViewMatrix();
    }
}
