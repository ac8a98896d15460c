/*
 * Base for config pages: holds a widget list laid out inside a viewport rectangle and scrolled
 * vertically. layout stores the viewport, clears the list, calls the subclass build to refill it,
 * measures content height from the widgets and clamps scroll; render and the mouse handlers add
 * scroll to the mouse y so widgets work in unscrolled content coordinates.
 */
package com.quatatra.watcherhud.client.config.page;

import com.quatatra.watcherhud.client.config.ConfigTheme;
import com.quatatra.watcherhud.client.config.widget.Widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Page {
    public final String id;
    public final String icon;
    public final Component title;
    public final Component subtitle;

    protected final List<Widget> widgets = new ArrayList<>();
    /**
     * Viewport set by layout; every build reads these, so layout must come first.
     */
    protected int vx, vy, vw, vh;
    /**
     * Pixels scrolled down, kept between 0 and contentHeight minus vh, or at 0 when the content
     * fits.
     */
    protected double scroll = 0;
    protected int contentHeight = 0;

    protected Page(String id, String icon, Component title, Component subtitle) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** Build the page's widget list for the given viewport. */
    public abstract void build();

    public void layout(int vx, int vy, int vw, int vh) {
        this.vx = vx;
        this.vy = vy;
        this.vw = vw;
        this.vh = vh;
        widgets.clear();
        build();
        int maxY = vy;
        // Largest widget bottom below the viewport's top, plus 14 of padding. A page with no
        // widgets gives 14.
        for (Widget w : widgets) maxY = Math.max(maxY, w.y + w.h);
        contentHeight = maxY - vy + 14;
        // Scroll is kept across layouts, so re-clamping keeps it valid when a rebuild shrinks the
        // content.
        clampScroll();
    }

    public int getCount() { return widgets.size(); }

    private void clampScroll() {
        double maxScroll = Math.max(0, contentHeight - vh);
        scroll = Math.max(0, Math.min(scroll, maxScroll));
    }

    public void render(GuiGraphics g, int mx, int my) {
        // Clip to viewport
        g.m_280588_(vx, vy, vx + vw, vy + vh);
        try {
            g.m_280168_().m_85836_();
            try {
                g.m_280168_().m_252880_(0.0F, (float) -scroll, 0.0F);
                // Maps the mouse into content space, e.g. mouse y 120 with scroll 40 reaches
                // widgets as 160. The finally blocks run the closing calls even when a widget
                // throws.
                int adjY = (int) (my + scroll);
                for (Widget w : widgets) {
                    w.render(g, mx, adjY);
                }
            } finally {
                g.m_280168_().m_85849_();
            }
        } finally {
            g.m_280618_();
        }

        // Scroll bar
        if (contentHeight > vh) {
            int barX = vx + vw - 4;
            int barY = vy;
            int barW = 3;
            int barH = vh;
            g.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF0A0A10);
            // Example: vh 200 and contentHeight 400 give a 100-pixel thumb (never below 16), and
            // scroll 100 of a maximum 200 puts it 50 pixels down the bar.
            double ratio = (double) vh / contentHeight;
            int thumbH = Math.max(16, (int) (barH * ratio));
            double maxScroll = contentHeight - vh;
            double pct = maxScroll <= 0 ? 0 : scroll / maxScroll;
            int thumbY = barY + (int) ((barH - thumbH) * pct);
            g.m_280509_(barX, thumbY, barX + barW, thumbY + thumbH, ConfigTheme.ACCENT);
        }
    }

    public boolean mouseClicked(double mx, double my, int button) {
        // Clicks outside the viewport are ignored; drags and releases are not, so a drag that
        // leaves the viewport still reaches widgets.
        if (mx < vx || mx >= vx + vw || my < vy || my >= vy + vh) return false;
        double adjY = my + scroll;
        for (Widget w : widgets) {
            if (w.mouseClicked(mx, adjY, button)) return true;
        }
        return false;
    }

    public boolean mouseDragged(double mx, double my, int button) {
        double adjY = my + scroll;
        for (Widget w : widgets) {
            if (w.mouseDragged(mx, adjY, button)) return true;
        }
        return false;
    }

    public void mouseReleased(double mx, double my, int button) {
        double adjY = my + scroll;
        // Every widget gets the release, not just the first that reacts.
        for (Widget w : widgets) w.mouseReleased(mx, adjY, button);
    }

    public boolean mouseScrolled(double delta) {
        if (contentHeight <= vh) return false;
        double maxScroll = contentHeight - vh;
        // Each notch moves 18 pixels and positive delta scrolls up, e.g. scroll 50 with delta 1
        // becomes 32.
        scroll = Math.max(0, Math.min(maxScroll, scroll - delta * 18));
        return true;
    }

    protected static Font font() { return Minecraft.m_91087_().f_91062_; }
}
