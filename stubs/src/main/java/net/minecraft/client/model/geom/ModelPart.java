// Stand-in for Minecraft 1.21.1's net.minecraft.client.model.geom.ModelPart: one box (in pixels) about a pivot, with a rotation.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final float[] box;

    public ModelPart(float x, float y, float z, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ) {
        this.x = x;
        this.y = y;
        this.z = z;
        box = new float[] {minX, minY, minZ, minX + sizeX, minY + sizeY, minZ + sizeZ};
    }

    public void translateAndRotate(PoseStack pose) {
        pose.translate(x / 16F, y / 16F, z / 16F);
        pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        if (!visible) return;
        pose.pushPose();
        translateAndRotate(pose);
        // Face (a, s) lies on axis a at side s; its corners run over the next two axes, counter-clockwise seen from outside.
        for (int a = 0; a < 3; a++) for (int s = 0; s < 2; s++) for (int k = 0; k < 4; k++) {
            int u = (k + 1) / 2 % 2, v = k / 2, b = s == 1 ? u : v, c = s == 1 ? v : u;
            float[] p = new float[3], n = new float[3];
            n[a] = s * 2 - 1;
            p[a] = box[a + 3 * s];
            p[(a + 1) % 3] = box[(a + 1) % 3 + 3 * b];
            p[(a + 2) % 3] = box[(a + 2) % 3 + 3 * c];
            buffer.addVertex(pose.last(), p[0] / 16, p[1] / 16, p[2] / 16).setColor(255, 255, 255, 255).setUv(b, c).setOverlay(overlay).setLight(light).setNormal(pose.last(), n[0], n[1], n[2]);
        }
        pose.popPose();
    }
}
