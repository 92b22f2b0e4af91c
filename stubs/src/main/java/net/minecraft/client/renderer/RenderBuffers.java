// Stand-in for Minecraft.
package net.minecraft.client.renderer;

public class RenderBuffers {
  private final MultiBufferSource.BufferSource source = new MultiBufferSource.BufferSource();

  public MultiBufferSource.BufferSource bufferSource() { return source; }
}
