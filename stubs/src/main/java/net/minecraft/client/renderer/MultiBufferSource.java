// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.MultiBufferSource: a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    // Keeps what is written, per render type, in place of the GPU draw. Positions are in eye space: the pose, then
    // RenderSystem's model-view matrix when written. UV, overlay and normal are dropped.
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, List<Vertex>> drawn = new LinkedHashMap<>();

        public VertexConsumer getBuffer(RenderType type) { return new Recorder(drawn.computeIfAbsent(type, t -> new ArrayList<>())); }
        public void endBatch() {}
        public void endBatch(RenderType type) {}
        public void clear() { drawn.clear(); }

        public record Vertex(Vector3f position, int argb, int light) {}

        private record Recorder(List<Vertex> list) implements VertexConsumer {
            private Vertex last() { return list.get(list.size() - 1); }
            private VertexConsumer set(Vector3f p, int argb, int light) { list.set(list.size() - 1, new Vertex(p, argb, light)); return this; }
            public VertexConsumer addVertex(float x, float y, float z) { list.add(null); return set(RenderSystem.getModelViewMatrix().transformPosition(x, y, z, new Vector3f()), -1, 0); }
            public VertexConsumer setColor(int r, int g, int b, int a) { return set(last().position, a << 24 | r << 16 | g << 8 | b, last().light); }
            public VertexConsumer setLight(int light) { return set(last().position, last().argb, light); }
            public VertexConsumer setUv(float u, float v) { return this; }
            public VertexConsumer setOverlay(int overlay) { return this; }
            public VertexConsumer setNormal(float x, float y, float z) { return this; }
        }
    }
}
