package com.quatatra.watcherhud.client.config.widget;

import com.quatatra.watcherhud.api.plugin.PluginToggle;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.client.config.ConfigTheme;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * A row inside the plugin detail area that renders a single
 * {@link PluginToggle}, reflecting and modifying the
 * live {@link WatcherHUDPluginManager} state.
 *
 * <p>Handles three states:
 * <ul>
 *   <li>Plugin off — the row label is dimmed and the pill is greyed and inactive.
 *   <li>Plugin on, toggle off — grey pill, knob on the left.
 *   <li>Plugin on, toggle on — green pill, knob on the right.
 * </ul>
 */
public class PluginToggleRow extends Widget {

    private final String pluginId;
    private final PluginToggle toggle;
    private final Runnable onChanged;

    public PluginToggleRow(int x, int y, int w, String pluginId,
                           PluginToggle toggle, Runnable onChanged) {
        super(x, y, w, 24);
        this.pluginId = pluginId;
        this.toggle = toggle;
        this.onChanged = onChanged;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        Font f = font();
        boolean hovered = hovered(mx, my);
        boolean pluginEnabled = WatcherHUDPluginManager.isEnabled(pluginId);

        // Hover highlight only applies while the plugin is enabled, matching the click being
        // ignored otherwise.
        int bg = hovered && pluginEnabled ? ConfigTheme.ROW_HOVER : 0xA0282C18;
        ConfigTheme.drawBevel(g, x, y, w, h, bg,
                ConfigTheme.PANEL_HIGHLIGHT, ConfigTheme.ROW_BORDER);

        // Marker bar
        g.m_280509_(x + 6, y + 6, x + 10, y + h - 6, 0xFF101018);

        int textColor = pluginEnabled ? ConfigTheme.TEXT : ConfigTheme.TEXT_DIM;
        g.m_280056_(f, toggle.displayName(), x + 16, y + 4, textColor, false);
        // Description line is drawn only when non-empty. The name stays at y+4 either way.
        if (!toggle.description().isEmpty()) {
            g.m_280056_(f, toggle.description(), x + 16, y + 13,
                    ConfigTheme.TEXT_DIM, false);
        }

        // Toggle pill
        boolean enabled = WatcherHUDPluginManager.isToggleEnabled(pluginId, toggle.id());
        int pillW = 24;
        int pillH = 12;
        int px = x + w - 12 - pillW;
        int py = y + (h - pillH) / 2;
        int pillBg;
        // A disabled plugin forces the grey pill whatever the stored toggle value is. The stored
        // value itself is left untouched.
        if (!pluginEnabled) {
            pillBg = ConfigTheme.TOGGLE_OFF;
        } else {
            pillBg = enabled ? ConfigTheme.TOGGLE_ON : ConfigTheme.TOGGLE_OFF;
        }
        g.m_280509_(px, py, px + pillW, py + pillH, pillBg);
        g.m_280509_(px, py, px + pillW, py + 1, 0x40000000);
        g.m_280509_(px, py + pillH - 1, px + pillW, py + pillH, 0x60000000);

        int knobSize = pillH - 4;
        // Knob goes right only when both plugin and toggle are on, at px+14 (24 - 8 - 2).
        int kx = enabled && pluginEnabled ? px + pillW - knobSize - 2 : px + 2;
        int ky = py + 2;
        g.m_280509_(kx, ky, kx + knobSize, ky + knobSize, ConfigTheme.TOGGLE_KNOB);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0 || !hovered(mx, my)) return false;
        // Toggles of a disabled plugin cannot be changed. Returning false lets the click fall
        // through to other widgets.
        if (!WatcherHUDPluginManager.isEnabled(pluginId)) return false;
        boolean current = WatcherHUDPluginManager.isToggleEnabled(pluginId, toggle.id());
        WatcherHUDPluginManager.setToggleEnabled(pluginId, toggle.id(), !current);
        // Runs only after a real change. Null callback is skipped.
        if (onChanged != null) onChanged.run();
        return true;
    }
}
