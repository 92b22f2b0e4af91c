/*
 * Holds short-lived world visual events on the client and draws them as camera-facing glowing
 * squares. emit stamps each event with the level's game time, and render drops expired events
 * before drawing those in the current dimension. clear empties the list when the player leaves a
 * world.
 */
package com.telvibex.essence_ascendance.client.transientfx;

import com.mojang.blaze3d.vertex.PoseStack;
import com.telvibex.essence_ascendance.visual.transientfx.WorldVisualEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Keeps each event for its lifetime in ticks; the world frame draws it as a glowing square facing the camera. */
public final class TransientWorldVisuals {
    /**
     * A plain white texture, so the square's color comes entirely from the vertex color.
     */
    private static final RenderType GLOW = RenderType.entityTranslucentEmissive(ResourceLocation.withDefaultNamespace("textures/misc/white.png"));
    private static final List<Live> LIVE = new ArrayList<>();

    private record Live(WorldVisualEvent event, long bornAt) {}

    private TransientWorldVisuals() {}

    /**
     * Needs a loaded level; lifetime is therefore counted in level game ticks.
     */
    public static void emit(WorldVisualEvent event) { LIVE.add(new Live(event, Minecraft.getInstance().level.getGameTime())); }
    public static void clear() { LIVE.clear(); }

    public static void render(Camera camera, Matrix4f view, MultiBufferSource buffers) {
        var level = Minecraft.getInstance().level;
        // An event born at tick 100 with lifetime 5 is removed once game time reaches 105, so it
        // is drawn during ticks 100 to 104.
        LIVE.removeIf(live -> level.getGameTime() - live.bornAt() >= live.event().lifetimeTicks());
        // An identity pose: vertices are already in view space, which keeps the square facing the
        // camera.
        PoseStack.Pose eye = new PoseStack().last();
        // Events from other dimensions stay in the list and still age out, but are not drawn.
        for (Live live : LIVE) if (live.event().dimension().equals(level.dimension().location())) {
            WorldVisualEvent event = live.event();
            Vec3 offset = event.position().subtract(camera.getPosition());
            // The camera-relative position goes through the view matrix into eye space; the square
            // is spread in view X and Y at that depth.
            Vector3f at = view.transformPosition(new Vector3f((float) offset.x, (float) offset.y, (float) offset.z));
            int rgb = event.color().rgb;
            for (int corner = 0; corner < 4; corner++) {
                // Corners 0 to 3 give (u,v) = (0,0), (0,1), (1,1), (1,0), walking the outline in
                // order. With radius 0.5 each corner sits 0.5 either side of the centre.
                int u = corner / 2, v = (corner + 1) / 2 % 2;
                // Full-bright light; opacity 0.5 gives alpha (int)(0.5 × 255) = 127.
                buffers.getBuffer(GLOW).addVertex(eye, at.x + (2 * u - 1) * event.radius(), at.y + (2 * v - 1) * event.radius(), at.z)
                        .setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, (int) (event.opacity() * 255.0F)).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(15728880).setNormal(eye, 0.0F, 0.0F, 1.0F);
            }
        }
    }
}
