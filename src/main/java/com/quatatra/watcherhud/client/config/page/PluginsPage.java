/*
 * Lists registered plugins from the plugin manager, grouped by category in the order categories
 * first appear, each with a status card and indented toggle rows. build records the manager's
 * version and render rebuilds when it changes; cards and toggle rows get rebuild as a callback, so
 * a change made through them re-runs layout with the same viewport and the current scroll,
 * clamped.
 */
package com.quatatra.watcherhud.client.config.page;

import com.quatatra.watcherhud.api.plugin.PluginToggle;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.client.config.widget.PluginCard;
import com.quatatra.watcherhud.client.config.widget.PluginToggleRow;
import com.quatatra.watcherhud.client.config.widget.SectionTitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Plugins page — shows plugin cards grouped by category, with their toggles.
 */
public class PluginsPage extends Page {

    /**
     * Manager version seen at the last build; -1 before any build.
     */
    private int lastVersion = -1;

    public PluginsPage() {
        super("plugins", "\u25c8",
                Component.m_237115_("watcherhud.config.page.plugins.title"),
                Component.m_237115_("watcherhud.config.page.plugins.subtitle"));
    }

    @Override
    public void build() {
        lastVersion = WatcherHUDPluginManager.getVersion();
        int x = vx + 14;
        int w = vw - 28;
        int y = vy + 14;

        List<WatcherHUDPlugin> plugins = WatcherHUDPluginManager.getAllPlugins();

        // With no plugins only the section title is added.
        if (plugins.isEmpty()) {
            widgets.add(new SectionTitle(x, y, w,
                    Component.m_237115_("watcherhud.config.section.extensions")));
            y += 20;
            // Empty state
            y += 40;
            return;
        }

        // Group by category
        Map<String, List<WatcherHUDPlugin>> byCategory = new LinkedHashMap<>();
        for (WatcherHUDPlugin plugin : plugins) {
            String cat = plugin.getCategory();
            // Null or empty categories are grouped under "other".
            if (cat == null || cat.isEmpty()) cat = "other";
            byCategory.computeIfAbsent(cat, k -> new ArrayList<>()).add(plugin);
        }

        for (Map.Entry<String, List<WatcherHUDPlugin>> entry : byCategory.entrySet()) {
            String category = entry.getKey();
            // Passes the category-based key together with the capitalized category name.
            widgets.add(new SectionTitle(x, y, w,
                    Component.m_264568_("watcherhud.plugin.category." + category,
                            capitalize(category))));
            y += 20;

            for (WatcherHUDPlugin plugin : entry.getValue()) {
                boolean enabled = WatcherHUDPluginManager.isEnabled(plugin.getPluginId());
                // Status is OK when the manager reports the plugin enabled, else OFF; bundled
                // plugins get a different marker glyph.
                widgets.add(new PluginCard(x, y, w,
                        plugin.isBundled() ? "\u25c6" : "\u25c7",
                        plugin.getDisplayName(), plugin.getDescription(),
                        enabled ? PluginCard.Status.OK : PluginCard.Status.OFF,
                        plugin.getPluginId(), this::rebuild));
                // Vertical spacing is 38 per card, 26 per toggle, 4 after each plugin and 6 after
                // each category, e.g. a category with one plugin and two toggles takes 20 + 38 +
                // 52 + 4 + 6 = 120 pixels.
                y += 38;

                // Plugin toggles (indented)
                for (PluginToggle toggle : plugin.getToggles()) {
                    int indentX = x + 20;
                    int indentW = w - 20;
                    widgets.add(new PluginToggleRow(indentX, y, indentW, plugin.getPluginId(), toggle, this::rebuild));
                    y += 26;
                }
                y += 4;
            }
            y += 6;
        }
    }

    /**
     * Uppercases only the first character, e.g. "other" becomes "Other"; null and empty are
     * returned unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private void rebuild() {
        layout(vx, vy, vw, vh);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        if (lastVersion != WatcherHUDPluginManager.getVersion()) {
            rebuild();
        }
        super.render(g, mx, my);
    }
}
