package com.quatatra.watcherhud.client.config.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Base of the config screen's rows. Coordinates are in the page's unscrolled layout; input
 * handlers answer false (not consumed) unless a row overrides them.
 */
public abstract class Widget {

    public int x, y, w, h;

    protected Widget(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public abstract void render(GuiGraphics g, int mx, int my);

    public boolean mouseClicked(double mx, double my, int button) { return false; }

    public boolean mouseDragged(double mx, double my, int button) { return false; }

    public void mouseReleased(double mx, double my, int button) { }

    /**
     * Half-open test, as in ConfigScreen.inRect: the right and bottom edges are excluded.
     */
    public boolean hovered(double mx, double my) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    protected static Font font() { return Minecraft.m_91087_().f_91062_; }
}
