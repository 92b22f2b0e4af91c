// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.resources.*;
import org.joml.Quaternionf;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
  /**
   * One fixed skin for all players; Minecraft uses each player's own skin.
   */
  private static final RenderType SKIN = RenderType.entityTranslucent(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"));
  private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
  private final ItemInHandLayer<AbstractClientPlayer, ?> layer = new ItemInHandLayer<>(this, new ItemInHandRenderer());

  public PlayerModel<AbstractClientPlayer> getModel() { return model; }
  /**
   * Shows every part; Minecraft sets visibility from spectator state and skin-layer options.
   */
  private void setModelProperties(AbstractClientPlayer player) { model.setAllVisible(true); }

  public void render(AbstractClientPlayer player, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
    setModelProperties(player);
    pose.mulPose(new Quaternionf().rotationYXZ((float) Math.toRadians(-yaw), (float) Math.PI, 0F));
    if (!player.isInvisible()) model.renderToBuffer(pose, buffers.getBuffer(SKIN), light, 0);
    layer.render(pose, buffers, light, player);
  }

  public void renderHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, ModelPart arm) {
    setModelProperties(player);
    arm.render(pose, buffers.getBuffer(SKIN), light, 0);
  }
}
