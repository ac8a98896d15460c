/*
 * Draws an uppercase section heading followed by a two-pixel horizontal rule that runs to the
 * widget's right edge. It reads the title on every frame and has no click handling of its own.
 */
package com.quatatra.watcherhud.client.config.widget;

import com.quatatra.watcherhud.client.config.ConfigTheme;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A section heading: small accent-colored label followed by a horizontal
 * divider line. Pure decoration — not interactive.
 */
public class SectionTitle extends Widget {

    private final Component title;

    public SectionTitle(int x, int y, int w, Component title) {
        super(x, y, w, ConfigTheme.SECTION_H);
        this.title = title;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        Font f = font();
        String text = title.getString().toUpperCase();
        g.m_280056_(f, text, x + 1, y + 3, ConfigTheme.TEXT_SECTION, true);
        // The rule starts 8 px past the measured width of the uppercased text, so it shortens as
        // the heading gets longer.
        int lineStart = x + f.m_92895_(text) + 8;
        int lineY = y + 7;
        g.m_280509_(lineStart, lineY, x + w, lineY + 1, 0xFFAAAAAA);
        g.m_280509_(lineStart,     lineY + 1, x + w, lineY + 2, 0xFFFFFFFF);
    }
}
