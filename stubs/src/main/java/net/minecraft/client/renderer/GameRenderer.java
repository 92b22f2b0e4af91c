// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.GameRenderer: sets camera and matrices, draws the level, then the hands.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class GameRenderer {
    private final Minecraft mc;
    private final Camera mainCamera = new Camera();
    private final LightTexture lightTexture = new LightTexture();
    private final ItemInHandRenderer itemInHandRenderer;

    public GameRenderer(Minecraft mc) { this.mc = mc; itemInHandRenderer = new ItemInHandRenderer(mc, mc.getEntityRenderDispatcher(), mc.getItemRenderer()); }
    public Camera getMainCamera() { return mainCamera; }
    public void render(DeltaTracker delta, boolean renderLevel) { if (renderLevel && mc.level != null && mc.player != null) renderLevel(delta); }

    public void renderLevel(DeltaTracker delta) {
        float partial = delta.getGameTimeDeltaPartialTick(true);
        boolean firstPerson = mc.options.getCameraType().isFirstPerson();
        mainCamera.setup(mc.player, !firstPerson, partial);
        // 70 degrees of field of view on the default 854 x 480 window.
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70), 854F / 480F, 0.05F, 1024F);
        RenderSystem.setProjectionMatrix(projection);
        mc.levelRenderer.renderLevel(delta, false, mainCamera, this, lightTexture, new Matrix4f().rotation(mainCamera.rotation().conjugate(new Quaternionf())), projection);
        if (firstPerson) renderItemInHand(mainCamera, partial, projection);
    }

    private void renderItemInHand(Camera camera, float partial, Matrix4f projection) {
        RenderSystem.setProjectionMatrix(projection);
        itemInHandRenderer.renderHandsWithItems(partial, new PoseStack(), mc.renderBuffers().bufferSource(), mc.player, mc.getEntityRenderDispatcher().getPackedLightCoords(mc.player, partial));
    }
}
