// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.entity.EntityRenderDispatcher: players go through one PlayerRenderer, other entities are skipped.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    private PlayerRenderer players;

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        Minecraft mc = Minecraft.getInstance();
        if (players == null) players = new PlayerRenderer(new ItemInHandRenderer(mc, this, mc.getItemRenderer()));
        return entity instanceof AbstractClientPlayer ? (EntityRenderer<? super T>) (EntityRenderer<?>) players : null;
    }

    public int getPackedLightCoords(Entity entity, float partial) { return LevelRenderer.getLightColor(entity.level(), BlockPos.containing(entity.getEyePosition(partial))); }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) return;
        pose.pushPose();
        pose.translate(x, y, z);
        renderer.render(entity, yaw, partial, pose, buffers, light);
        pose.popPose();
    }
}
