// Stand-in for Minecraft's vertex buffer source (the host game; see STAND-IN.md).
package net.minecraft.client.renderer;

/**
 * Where model renderers send their vertices; the plain renderer keeps none.
 */
public interface MultiBufferSource {

    /** A buffer source that can be flushed. */
    class BufferSource implements MultiBufferSource {

        /** Ends the batch: nothing is buffered, so nothing to flush. */
        public void m_109911_() {
        }
    }
}
