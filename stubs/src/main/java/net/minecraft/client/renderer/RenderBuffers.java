// Stand-in for Minecraft 1.21.1's net.minecraft.client.renderer.RenderBuffers: owns the buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource source = new MultiBufferSource.BufferSource();

    public MultiBufferSource.BufferSource bufferSource() { return source; }
}
