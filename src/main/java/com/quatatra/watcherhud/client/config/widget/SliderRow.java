/*
 * Edits a ForgeConfigSpec integer between min and max by clicking or dragging along a track. A
 * left click inside the row starts a drag, records the current value and jumps the value to the
 * pointer. Each drag event then recomputes it, and release ends the drag. The config value and
 * onChanged update for every distinct value during the gesture, but the client config is saved at
 * most once, on release, and only if the value ended up different from the one recorded at the
 * press. render and updateFromMouse share the same track helpers, so the drawn fill and the
 * pointer mapping line up.
 */
package com.quatatra.watcherhud.client.config.widget;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.client.config.ConfigTheme;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Label on the left, draggable slider track in the middle, numeric readout
 * on the right.
 */
public class SliderRow extends Widget {

    private final Component label;
    private final int min;
    private final int max;
    private final ForgeConfigSpec.IntValue value;
    private final IntConsumer onChanged;

    /**
     * Stays true from press to release; mouseDragged does not check hover, so the slider keeps
     * following a pointer that leaves the row.
     */
    private boolean dragging = false;
    /**
     * The value at the moment of the press, compared on release to decide whether a save is
     * needed.
     */
    private int lastValue;

    public SliderRow(int x, int y, int w, Component label, int min, int max,
                     ForgeConfigSpec.IntValue value,
                     IntConsumer onChanged) {
        super(x, y, w, ConfigTheme.ROW_H);
        this.label = label;
        this.min = min;
        this.max = max;
        this.value = value;
        this.onChanged = onChanged;
    }

    private int trackX() { return x + 80; }
    /**
     * The track leaves 80 px for the label and 46 px for the readout; for example, w = 300 gives a
     * 174 px track.
     */
    private int trackW() { return w - 80 - 46; }
    private int trackY() { return y + h / 2 - 2; }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        Font f = font();
        // The row stays highlighted for the whole drag, even while the pointer is outside it.
        boolean hovered = hovered(mx, my) || dragging;
        int bg = hovered ? ConfigTheme.ROW_HOVER : 0xA0282C18;
        ConfigTheme.drawBevel(g, x, y, w, h, bg,
                ConfigTheme.PANEL_HIGHLIGHT, ConfigTheme.ROW_BORDER);

        g.m_280614_(f, label, x + 10, y + (h - 8) / 2, ConfigTheme.TEXT, false);

        int tx = trackX();
        int tw = trackW();
        int ty = trackY();
        // Track — inverse bevel (sunken).
        ConfigTheme.drawInverseBevel(g, tx, ty, tw, 5,
                ConfigTheme.TRACK_BG, 0xFF888888, 0xFF2A2A2A);
        // Fill
        double pct = (double) (value.get() - min) / (max - min);
        // The fill width is truncated. For example, min 0, max 10, value 5 and tw 174 give pct 0.5
        // and fw 87.
        int fw = (int) (tw * pct);
        if (fw > 0) {
            g.m_280509_(tx + 1, ty + 1, tx + fw, ty + 4, ConfigTheme.TRACK_FILL);
        }
        // Handle
        int kx = tx + fw - 3;
        // The 11 px handle starts 3 px above the 5 px track, so it overhangs it at both ends.
        int ky = ty - 3;
        ConfigTheme.drawBevel(g, kx, ky, 6, 11, 0xFFC6C6C6,
                ConfigTheme.PANEL_HIGHLIGHT, ConfigTheme.ROW_BORDER);

        // Numeric readout
        String v = Integer.toString(value.get());
        // The readout is right-aligned 10 px from the edge by subtracting its measured width.
        g.m_280056_(f, v, x + w - 10 - f.m_92895_(v), y + (h - 8) / 2,
                ConfigTheme.TEXT_VALUE, false);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0 || !hovered(mx, my)) return false;
        dragging = true;
        lastValue = value.get();
        updateFromMouse(mx);
        return true;
    }

    @Override
    public boolean mouseDragged(double mx, double my, int button) {
        if (!dragging) return false;
        updateFromMouse(mx);
        return true;
    }

    @Override
    public void mouseReleased(double mx, double my, int button) {
        if (dragging) {
            dragging = false;
            // Unchanged drags skip the save, so an ordinary click on the current position writes
            // nothing.
            if (lastValue != value.get()) {
                WatcherHUD.saveClientConfig();
            }
        }
    }

    private void updateFromMouse(double mx) {
        int tx = trackX();
        int tw = trackW();
        // The fraction is clamped to 0..1, so pointer positions past either end pin the value to
        // min or max. For example, tx 100, tw 174 and mx 187 give 0.5, and with range 0..10 that
        // rounds to 5.
        double pct = Math.max(0, Math.min(1, (mx - tx) / (double) tw));
        int v = (int) Math.round(min + pct * (max - min));
        // Setting only on change keeps onChanged from firing again for the same integer while the
        // pointer moves within one step.
        if (v != value.get()) {
            value.set(v);
            if (onChanged != null) onChanged.accept(v);
        }
    }
}
