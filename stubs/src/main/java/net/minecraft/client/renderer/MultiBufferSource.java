// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.*;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public interface MultiBufferSource {
  VertexConsumer getBuffer(RenderType type);

  class BufferSource implements MultiBufferSource {
    public final Map<RenderType, List<Vertex>> drawn = new HashMap<>();

    public VertexConsumer getBuffer(RenderType type) { return (pose, x, y, z) -> { drawn.computeIfAbsent(type, t -> new ArrayList<>()).add(new Vertex(RenderSystem.getModelViewMatrix().transformPosition(pose.pose().transformPosition(x, y, z, new Vector3f())))); return getBuffer(type); }; }
    /**
     * Does nothing here; Minecraft draws and clears the buffered geometry.
     */
    public void endBatch() {}
    public void endBatch(RenderType type) {}
    public void clear() { drawn.clear(); }

    public record Vertex(Vector3f position) {}
  }
}
