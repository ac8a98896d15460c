/*
 * Renders a fixed 34-pixel-tall card for one plugin and flips that plugin's enabled flag in
 * WatcherHUDPluginManager on a left click. The card holds no enabled state of its own: render and
 * mouseClicked both ask the manager by pluginId each time, so a change made anywhere shows on the
 * next frame. After a toggle the optional onToggled callback runs so the owning screen can react.
 */
package com.quatatra.watcherhud.client.config.widget;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.client.config.ConfigTheme;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Sidebar plugin card — a 34px tall row showing icon, name, description
 * and an ON/OFF toggle pill. Clicking the card toggles the plugin and
 * notifies a callback so the screen can request a refresh.
 */
public class PluginCard extends Widget {

    public enum Status { OK, WARN, OFF }

    private final String icon;
    private final String name;
    private final String description;
    private final Status status;
    private final String pluginId;
    private final Runnable onToggled;

    public PluginCard(int x, int y, int w, String icon, String name, String description,
                      Status status, String pluginId, Runnable onToggled) {
        // The height is always 34 whatever the caller wants, and the layout below (6 px icon
        // inset, text rows at y+5 and y+17) is built around it.
        super(x, y, w, 34);
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.status = status;
        this.pluginId = pluginId;
        this.onToggled = onToggled;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        Font f = font();
        boolean hovered = hovered(mx, my);
        // A hovered card uses the theme hover colour; otherwise it uses a fixed translucent
        // background value.
        int bg = hovered ? ConfigTheme.ROW_HOVER : 0xA0282C18;
        ConfigTheme.drawBevel(g, x, y, w, h, bg,
                ConfigTheme.PANEL_HIGHLIGHT, ConfigTheme.ROW_BORDER);

        // Icon backdrop.
        g.m_280509_(x + 6, y + 6, x + 28, y + h - 6, 0xC04A7AB0);

        // Icon glyph — centered vertically.
        g.m_280056_(f, icon, x + 12, y + (h - 8) / 2, ConfigTheme.ACCENT, false);

        // Name
        g.m_280056_(f, name, x + 34, y + 5, ConfigTheme.TEXT, false);

        // Description
        g.m_280056_(f, description, x + 34, y + 17, ConfigTheme.TEXT_DIM, false);

        // Toggle pill on the right
        boolean enabled = WatcherHUDPluginManager.isEnabled(pluginId);
        int pillW = 28;
        int pillH = 14;
        // The pill sits 12 px in from the right edge; with h = 34 and pillH = 14, py = y + 10,
        // which centres it vertically.
        int px = x + w - 12 - pillW;
        int py = y + (h - pillH) / 2;
        int pillBg = enabled ? ConfigTheme.TOGGLE_ON : ConfigTheme.TOGGLE_OFF;
        g.m_280509_(px, py, px + pillW, py + pillH, pillBg);
        g.m_280509_(px, py, px + pillW, py + 1, 0x40000000);
        g.m_280509_(px, py + pillH - 1, px + pillW, py + pillH, 0x60000000);

        int knobSize = pillH - 4;
        // knobSize is 10, so an enabled knob lands at px + 16 and a disabled one at px + 2,
        // leaving a 2 px margin inside the 28 px pill either way.
        int kx = enabled ? px + pillW - knobSize - 2 : px + 2;
        int ky = py + 2;
        g.m_280509_(kx, ky, kx + knobSize, ky + knobSize, ConfigTheme.TOGGLE_KNOB);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Only a left click (button 0) inside the card is consumed; returning false lets other
        // widgets take the event.
        if (button != 0 || !hovered(mx, my)) return false;
        boolean current = WatcherHUDPluginManager.isEnabled(pluginId);
        WatcherHUDPluginManager.setEnabled(pluginId, !current);
        // The callback is optional and is skipped when null.
        if (onToggled != null) onToggled.run();
        return true;
    }
}
