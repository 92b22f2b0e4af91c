// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
  private final PlayerRenderer players = new PlayerRenderer();

  public PlayerRenderer getRenderer(AbstractClientPlayer player) { return players; }

  public void render(Entity entity, double x, double y, double z, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
    // Non-player entities draw nothing here; Minecraft renders every entity with its own renderer.
    if (!(entity instanceof AbstractClientPlayer player)) return;
    pose.pushPose(); pose.translate(x, y, z);
    players.render(player, yaw, partial, pose, buffers, light);
    pose.popPose();
  }
}
