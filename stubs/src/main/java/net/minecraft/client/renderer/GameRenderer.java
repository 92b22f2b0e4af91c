// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import org.joml.Matrix4f;

public class GameRenderer {
  private final Minecraft mc;
  private final Camera mainCamera = new Camera();

  public GameRenderer(Minecraft mc) { this.mc = mc; }
  public Camera getMainCamera() { return mainCamera; }

  public void render(DeltaTracker delta, boolean renderLevel) {
    if (!renderLevel || mc.player == null) return;
    float partial = delta.getGameTimeDeltaPartialTick(true);
    boolean firstPerson = mc.options.getCameraType().isFirstPerson();
    mainCamera.setup(mc.player, !firstPerson, partial);
    // Passes an identity projection matrix, where Minecraft passes a perspective projection built
    // from the field of view.
    mc.levelRenderer.renderLevel(delta, false, mainCamera, this, new LightTexture(), mainCamera.rotation().get(new Matrix4f()).invert(), new Matrix4f());
    if (firstPerson) new ItemInHandRenderer().renderHandsWithItems(partial, new PoseStack(), mc.renderBuffers().bufferSource(), mc.player, 15728880);
  }
}
