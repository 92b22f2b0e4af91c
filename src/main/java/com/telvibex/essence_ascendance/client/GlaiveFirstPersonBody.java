package com.telvibex.essence_ascendance.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.telvibex.essence_ascendance.equipment.WeaponActionPresentation;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * While an action has the blade out in first person, the local player's model is drawn from the
 * world pass with only its arms visible, so the hand holding the glaive is captured in the attack pose.
 */
public final class GlaiveFirstPersonBody {
    private static boolean rendering;

    private GlaiveFirstPersonBody() {}

    public static boolean rendering() { return rendering; }

    public static void render(Camera camera, Matrix4f view, float partial, MultiBufferSource.BufferSource buffers) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || camera.getEntity() != minecraft.player || !minecraft.options.getCameraType().isFirstPerson()) return;
        WeaponActionPresentation.Frame frame = GlaivePlayerAnimation.frame(minecraft.player, partial);
        if (frame == null || !WeaponActionPresentation.extended(frame.phase())) return;
        Vec3 at = minecraft.player.position().subtract(camera.getPosition());
        // The view goes on the model-view stack so the hand is captured in world axes.
        RenderSystem.getModelViewStack().pushMatrix().mul(view);
        rendering = true;
        try { minecraft.getEntityRenderDispatcher().render(minecraft.player, at.x, at.y, at.z, minecraft.player.getViewYRot(partial), partial, new PoseStack(), buffers, 15728880); buffers.endBatch(); }
        finally { rendering = false; RenderSystem.getModelViewStack().popMatrix(); }
    }

    public static void visibility(PlayerModel<AbstractClientPlayer> model) {
        model.setAllVisible(false);
        model.rightArm.visible = true;
        model.leftArm.visible = true;
    }
}
