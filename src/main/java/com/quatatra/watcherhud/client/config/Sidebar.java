/*
 * Draws the left navigation rail and maps left clicks on its rows back to page ids through a
 * callback. Items are kept in a list for drawing order and in a map for lookup by id; layout only
 * stores the rectangle that render and mouseClicked later read. Both methods walk the rows from
 * the same start, BRAND_H + SIDEBAR_PAD below the top, with the same 26 px stride, so hit areas
 * line up with what is drawn.
 */
package com.quatatra.watcherhud.client.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Left navigation rail. Shows a brand header with the version stamp at top,
 * nav items below, and a footer hint pinned to the bottom. Does not own
 * widgets — plain rendered rows.
 */
public class Sidebar {

    public static class Item {
        public final String id;
        public final String icon;
        public final Component label;
        /**
         * Set only through setActive; render uses it to pick the row tint and label colour.
         */
        public boolean active;

        public Item(String id, String icon, Component label) {
            this.id = id;
            this.icon = icon;
            this.label = label;
        }
    }

    private final List<Item> items = new ArrayList<>();
    /**
     * A repeated id adds a second row to items, while byId keeps only the latest Item.
     */
    private final Map<String, Item> byId = new LinkedHashMap<>();
    /**
     * Receives the id of a clicked row; the sidebar does not change its own active item on click.
     */
    private final Consumer<String> onClick;

    /**
     * Shown as "v" + version until setVersion replaces it.
     */
    private String version = "1.0.0";
    private int x, y, w, h;

    public Sidebar(Consumer<String> onClick) {
        this.onClick = onClick;
    }

    public void setVersion(String v) {
        this.version = v;
    }

    public void clear() {
        items.clear();
        byId.clear();
    }

    public Item add(String id, String icon, Component label) {
        Item it = new Item(id, icon, label);
        items.add(it);
        byId.put(id, it);
        return it;
    }

    public Item get(String id) {
        return byId.get(id);
    }

    public void setActive(String id) {
        for (Item i : items) {
            // Matches by equality over all items, so an unknown id leaves no row active and
            // duplicate ids all become active.
            i.active = i.id.equals(id);
        }
    }

    /**
     * Only records the bounds; nothing is arranged until render and mouseClicked read them.
     */
    public void layout(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void render(GuiGraphics g, int mx, int my) {
        Font font = Minecraft.m_91087_().f_91062_;

        // Sidebar backdrop
        g.m_280509_(x, y, x + w, y + h, ConfigTheme.SIDEBAR_BG);
        g.m_280509_(x + w - 1, y, x + w, y + h, ConfigTheme.SIDEBAR_BORDER);

        // Brand strip: small diamond logo, wordmark and version stamp.
        int bp = ConfigTheme.SIDEBAR_PAD;
        // The brand strip stops one pixel short of the right edge, so the border column drawn just
        // before stays visible.
        g.m_280509_(x, y, x + w - 1, y + ConfigTheme.BRAND_H, ConfigTheme.SIDEBAR_BRAND_BG);
        g.m_280509_(x, y + ConfigTheme.BRAND_H - 1, x + w - 1, y + ConfigTheme.BRAND_H,
                ConfigTheme.SIDEBAR_BRAND_BORDER);

        // Four stacked 2 px bars, 3, 7, 5 and 3 px wide, all in ACCENT.
        int lx = x + bp + 2;
        int ly = y + 8;
        g.m_280509_(lx + 3, ly,     lx + 6, ly + 2, ConfigTheme.ACCENT);
        g.m_280509_(lx + 1, ly + 2, lx + 8, ly + 4, ConfigTheme.ACCENT);
        g.m_280509_(lx + 2, ly + 4, lx + 7, ly + 6, ConfigTheme.ACCENT);
        g.m_280509_(lx + 3, ly + 6, lx + 6, ly + 8, ConfigTheme.ACCENT);

        int textX = x + bp + 12;
        int textY = y + 8;
        g.m_280056_(font, "WatcherHUD", textX, textY, ConfigTheme.BTN_PRIMARY_TEXT, false);
        g.m_280056_(font, "v" + version, textX, textY + 14, 0xFFFFAA00, false);

        // Nav items — active row is tinted and outlined, hovered row is lightened.
        int iy = y + ConfigTheme.BRAND_H + ConfigTheme.SIDEBAR_PAD;
        for (Item it : items) {
            // Hover uses the same half-open row test as mouseClicked; the active row ignores
            // hover.
            boolean hovered = mx >= x && mx < x + w && my >= iy && my < iy + ConfigTheme.NAV_ITEM_H;

            if (it.active) {
                g.m_280509_(x + 2, iy + 1, x + w - 3, iy + ConfigTheme.NAV_ITEM_H - 1,
                        ConfigTheme.SIDEBAR_ACTIVE_BG);
                ConfigTheme.drawBorder(g, x + 2, iy + 1, w - 5, ConfigTheme.NAV_ITEM_H - 2,
                        ConfigTheme.SIDEBAR_ACTIVE_EDGE);
            } else if (hovered) {
                g.m_280509_(x + 1, iy, x + w - 2, iy + ConfigTheme.NAV_ITEM_H, ConfigTheme.SIDEBAR_HOVER);
            }

            int labelY = iy + 8;
            g.m_280056_(font, it.icon, x + 12, labelY, 0xFFFFFFFF, false);
            int color = it.active ? ConfigTheme.SIDEBAR_TEXT_ACTIVE : ConfigTheme.SIDEBAR_TEXT;
            g.m_280614_(font, it.label, x + 26, labelY, color, false);

            // With the default constants, row i starts at y + 50 + 26 * i: 42 + 8 for the first
            // row, then 24 + 2 per row.
            iy += ConfigTheme.NAV_ITEM_H + 2;
        }

        // Footer hint
        g.m_280614_(font, Component.m_237115_("watcherhud.config.sidebar.footer"),
                x + bp, y + h - 12, 0xFFBBBBBB, false);
    }

    public boolean mouseClicked(double mx, double my, int button) {
        if (button != 0) return false;
        // Clicks outside the rail's columns, or in the 2 px gaps between rows, fall through as
        // unhandled.
        if (mx < x || mx >= x + w) return false;
        int iy = y + ConfigTheme.BRAND_H + ConfigTheme.SIDEBAR_PAD;
        for (Item it : items) {
            if (my >= iy && my < iy + ConfigTheme.NAV_ITEM_H) {
                onClick.accept(it.id);
                return true;
            }
            iy += ConfigTheme.NAV_ITEM_H + 2;
        }
        return false;
    }
}
