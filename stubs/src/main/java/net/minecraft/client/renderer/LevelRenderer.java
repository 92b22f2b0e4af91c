// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import org.joml.Matrix4f;

public class LevelRenderer {
  private final Minecraft minecraft;

  public LevelRenderer(Minecraft minecraft) { this.minecraft = minecraft; }
  /**
   * Always full brightness, where Minecraft combines block and sky light at pos.
   */
  public static int getLightColor(Level level, BlockPos pos) { return 15728880; }

  public void renderLevel(DeltaTracker deltaTracker, boolean renderBlockOutline, Camera camera, GameRenderer gameRenderer, LightTexture lightTexture, Matrix4f frustumMatrix, Matrix4f projectionMatrix) {
    float partial = deltaTracker.getGameTimeDeltaPartialTick(false);
    RenderSystem.getModelViewStack().pushMatrix().mul(frustumMatrix);
    for (var e : minecraft.level.entities()) {
      var at = e.position().subtract(camera.getPosition());
      if (e != camera.getEntity() || camera.isDetached()) minecraft.getEntityRenderDispatcher().render(e, at.x, at.y, at.z, e.getViewYRot(partial), partial, new PoseStack(), minecraft.renderBuffers().bufferSource(), 15728880);
    }
    RenderSystem.getModelViewStack().popMatrix();
  }
}
