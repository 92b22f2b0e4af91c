package com.telvibex.essence_ascendance.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * A Blockbench mesh of cuboids, loaded on first use. An .eamesh file has one cuboid a line,
 * "x1 y1 z1 x2 y2 z2 u1 v1 u2 v2": corners in pixels, the texture rectangle in fractions; # comments.
 */
public final class BlockbenchStaticMesh {
    private final ResourceLocation mesh;
    private List<float[]> cuboids;

    public BlockbenchStaticMesh(ResourceLocation mesh, ResourceLocation texture) { this.mesh = mesh; }

    public void invalidate() { cuboids = null; }

    private List<float[]> cuboids() {
        if (cuboids != null) return cuboids;
        List<float[]> loaded = new ArrayList<>();
        try (BufferedReader reader = Minecraft.getInstance().getResourceManager().getResource(mesh).orElseThrow(() -> new IllegalStateException("Missing mesh " + mesh)).openAsReader()) {
            String line;
            for (int number = 1; (line = reader.readLine()) != null; number++) if (!line.isBlank() && !line.startsWith("#")) {
                String[] values = line.trim().split("\\s+");
                if (values.length != 10) throw new IllegalStateException(mesh + ":" + number + ": expected 10 numbers, found " + values.length);
                float[] cuboid = new float[10];
                for (int i = 0; i < 10; i++) cuboid[i] = Float.parseFloat(values[i]) / (i < 6 ? 16.0F : 1.0F);
                loaded.add(cuboid);
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return cuboids = loaded;
    }

    public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int rgb, int alpha) {
        renderClipped(pose, consumer, light, overlay, rgb, alpha, 0.0, 1.0, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
    }

    /** Draws the part between from and to, fractions of its Z length (0 and 1 keep it whole), and minZ and maxZ. */
    public void renderClipped(PoseStack pose, VertexConsumer consumer, int light, int overlay, int rgb, int alpha,
            double from, double to, double maxZ, double minZ) {
        float start = Float.MAX_VALUE, end = -Float.MAX_VALUE;
        for (float[] c : cuboids()) { start = Math.min(start, c[2]); end = Math.max(end, c[5]); }
        double low = Math.max(minZ, start + from * (end - start)), high = Math.min(maxZ, start + to * (end - start));
        for (float[] c : cuboids()) {
            float[] lo = {c[0], c[1], (float) Math.max(c[2], low)}, hi = {c[3], c[4], (float) Math.min(c[5], high)};
            if (lo[2] >= hi[2]) continue;
            // A face: the four corners with one axis at its low or high side.
            for (int axis = 0; axis < 3; axis++) for (int side = 0; side < 2; side++) for (int k = 0; k < 4; k++) {
                float[] p = new float[3], n = new float[3];
                int a = (axis + 1) % 3, b = (axis + 2) % 3;
                p[axis] = side == 0 ? lo[axis] : hi[axis];
                p[a] = k == 1 || k == 2 ? hi[a] : lo[a];
                p[b] = k >= 2 ? hi[b] : lo[b];
                n[axis] = side * 2 - 1;
                consumer.addVertex(pose.last(), p[0], p[1], p[2]).setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha)
                        .setUv(k == 1 || k == 2 ? c[8] : c[6], k >= 2 ? c[9] : c[7]).setOverlay(overlay).setLight(light).setNormal(pose.last(), n[0], n[1], n[2]);
            }
        }
    }
}
