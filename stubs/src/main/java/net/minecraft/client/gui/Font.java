// Stand-in for Minecraft's GUI font (the host game; see STAND-IN.md).
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

/**
 * Measures text in a Java2D monospaced font, the same one {@link GuiGraphics} draws with.
 */
public class Font {

    /** The Java2D font that all text is drawn and measured in. */
    private static final java.awt.Font AWT_FONT =
            new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    /** Metrics from a shared scratch image. */
    private static final FontMetrics METRICS;

    static {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        METRICS = g.getFontMetrics(AWT_FONT);
        g.dispose();
    }

    /** Line height in pixels. */
    public int f_92710_ = 9;

    public Font() {}

    /** Width of a component's text in pixels. */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** Width of a string in pixels. */
    public int m_92895_(String text) {
        return METRICS.stringWidth(text);
    }

    /** The Java2D font used to draw text (for the renderer). */
    public java.awt.Font awtFont() {
        return AWT_FONT;
    }
}
