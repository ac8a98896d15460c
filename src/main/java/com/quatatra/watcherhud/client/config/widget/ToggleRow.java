/*
 * Shows a boolean ForgeConfigSpec value as a label, an optional second line of description and a
 * pill switch, and flips the value on a left click anywhere in the row. The pill colour, its edge
 * and the knob position are all derived from the config value on each render. A click writes the
 * negated value, saves the client config at once, then passes the new value to the optional
 * callback.
 */
package com.quatatra.watcherhud.client.config.widget;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.client.config.ConfigTheme;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Label + optional description on the left, a ForgeConfigSpec boolean toggle
 * on the right. Clicking anywhere on the row toggles the value.
 */
public class ToggleRow extends Widget {

    private final Component label;
    private final Component description;
    private final ForgeConfigSpec.BooleanValue value;
    private final Consumer<Boolean> onChanged;

    public ToggleRow(int x, int y, int w,
                     Component label,
                     Component description,
                     ForgeConfigSpec.BooleanValue value,
                     Consumer<Boolean> onChanged) {
        super(x, y, w, ConfigTheme.ROW_H);
        this.label = label;
        this.description = description;
        this.value = value;
        this.onChanged = onChanged;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        Font f = font();
        boolean hovered = hovered(mx, my);
        int bg = hovered ? ConfigTheme.ROW_HOVER : 0xA0282C18;
        ConfigTheme.drawBevel(g, x, y, w, h, bg,
                ConfigTheme.PANEL_HIGHLIGHT, ConfigTheme.ROW_BORDER);

        // With a description the two lines sit at y+4 and y+15; without one the label is centred
        // using (h - 8) / 2.
        if (description != null) {
            g.m_280614_(f, label, x + 10, y + 4, ConfigTheme.TEXT, false);
            g.m_280614_(f, description, x + 10, y + 15, ConfigTheme.TEXT_DIM, false);
        } else {
            g.m_280614_(f, label, x + 10, y + (h - 8) / 2, ConfigTheme.TEXT, false);
        }

        // Toggle pill
        boolean on = value.get();
        int pillW = 30;
        int pillH = 16;
        // The 30×16 pill sits 10 px from the right edge and is centred vertically.
        int px = x + w - 10 - pillW;
        int py = y + (h - pillH) / 2;
        int pillBg = on ? ConfigTheme.TOGGLE_ON : ConfigTheme.TOGGLE_OFF;
        // The bevel edge colour is chosen by the same on/off state as the fill.
        int pillEdge = on ? ConfigTheme.TOGGLE_ON_EDGE : ConfigTheme.TOGGLE_OFF_EDGE;
        ConfigTheme.drawBevel(g, px, py, pillW, pillH, pillBg,
                0xFFFFFFFF, pillEdge);

        // Knob
        int knob = pillH - 4;
        // The knob is 12 px, so "on" places it at px + 16 and "off" at px + 2, keeping a 2 px
        // margin in both states.
        int kx = on ? px + pillW - knob - 2 : px + 2;
        int ky = py + 2;
        g.m_280509_(kx, ky, kx + knob, ky + knob, ConfigTheme.TOGGLE_KNOB);
        g.m_280509_(kx, ky, kx + knob, ky + 1, 0xFFFFFFFF);
        g.m_280509_(kx, ky + knob - 1, kx + knob, ky + knob, 0xFF666666);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0 || !hovered(mx, my)) return false;
        boolean next = !value.get();
        value.set(next);
        // Unlike SliderRow, which saves once on release, every click here saves immediately,
        // before the callback runs.
        WatcherHUD.saveClientConfig();
        if (onChanged != null) onChanged.accept(next);
        return true;
    }
}
