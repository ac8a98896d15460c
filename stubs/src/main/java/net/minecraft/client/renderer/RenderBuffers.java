// Stand-in for Minecraft's render buffers (the host game; see STAND-IN.md).
package net.minecraft.client.renderer;

/**
 * Holds the client's buffer source.
 */
public class RenderBuffers {

    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** The buffer source used for GUI entity drawing. */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
