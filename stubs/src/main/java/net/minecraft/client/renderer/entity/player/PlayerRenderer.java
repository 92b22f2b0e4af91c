// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.entity.player.PlayerRenderer: players in the default skin, with held items.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation SKIN = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");

    public PlayerRenderer(ItemInHandRenderer items) { super(new PlayerModel<>()); layers.add(new ItemInHandLayer<>(this, items)); }
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) { return SKIN; }
    protected void scale(AbstractClientPlayer player, PoseStack pose, float partial) { pose.scale(0.9375F, 0.9375F, 0.9375F); }

    public void render(AbstractClientPlayer player, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        setModelProperties(player);
        super.render(player, yaw, partial, pose, buffers, light);
    }

    public void renderHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, ModelPart arm) {
        setModelProperties(player);
        arm.xRot = 0F;
        arm.render(pose, buffers.getBuffer(RenderType.entityTranslucent(SKIN)), light, OverlayTexture.NO_OVERLAY);
    }

    private void setModelProperties(AbstractClientPlayer player) {
        model.setAllVisible(!player.isSpectator());
        model.head.visible = true;
    }
}
