/*
 * Holds the colour palette, layout sizes and three rectangle-drawing helpers shared by the config
 * screen and its sidebar. Colours are ARGB ints with alpha in the top byte, which is how
 * ConfigScreen's toast mixes in its fade. The helpers draw only filled rectangles and overlap them
 * to form edges, so later fills win at shared pixels.
 */
package com.quatatra.watcherhud.client.config;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Visual constants for the config screen: colors, screen-layout dimensions
 * (sidebar width, header/footer heights, padding) and bevel/border draw
 * primitives.
 */
public final class ConfigTheme {

    /**
     * Private constructor: the class only holds static members.
     */
    private ConfigTheme() {}

    // ---- Backdrops ------------------------------------------------------
    public static final int BACKDROP            = 0x80000000;

    // ---- Panels ---------------------------------------------------------
    public static final int PANEL_BG            = 0xB0181820;
    /**
     * These panel values are opaque (alpha FF). PANEL_BG above has alpha 0xB0, about 69% opacity,
     * so whatever was drawn earlier shows through the content area.
     */
    public static final int PANEL_BORDER_DARK   = 0xFF000000;
    public static final int PANEL_HIGHLIGHT     = 0xFF44444F;
    public static final int PANEL_SHADOW        = 0xFF000000;

    // Sidebar (left rail)
    public static final int SIDEBAR_BG          = 0xC00E0E14;
    /**
     * Among the rail colours, the border is fully opaque; SIDEBAR_BG at alpha 0xC0 is about 75%
     * opaque and the brand strip at 0xE0 about 88%.
     */
    public static final int SIDEBAR_BORDER      = 0xFF000000;
    public static final int SIDEBAR_BRAND_BG    = 0xE0141420;
    public static final int SIDEBAR_BRAND_BORDER= 0xFF000000;
    public static final int SIDEBAR_TEXT        = 0xFFB8B8C2;
    public static final int SIDEBAR_TEXT_ACTIVE = 0xFFFFE55C;
    /**
     * White at alpha 0x30, about 19%, so hover only lightens the row beneath rather than replacing
     * its colour.
     */
    public static final int SIDEBAR_HOVER       = 0x30FFFFFF;
    public static final int SIDEBAR_ACTIVE_BG   = 0xC04A7AB0;
    public static final int SIDEBAR_ACTIVE_EDGE = 0xFF6DA0D8;

    // Header strip
    public static final int HEADER_BG           = 0xB0181820;
    /**
     * HEADER_BG and FOOTER_BG share PANEL_BG's value, but ConfigScreen paints them over that fill,
     * so each strip gets two layers of the same translucent colour.
     */
    public static final int HEADER_BORDER       = 0xFF000000;

    // Footer strip with buttons
    public static final int FOOTER_BG           = 0xB0181820;

    // Rows
    public static final int ROW_BG              = 0xA0282830;
    /**
     * Hover raises alpha from 0xA0 to 0xC0 as well as lightening the colour.
     */
    public static final int ROW_HOVER           = 0xC0383844;
    public static final int ROW_BORDER          = 0xFF101018;

    // Text
    public static final int TEXT                = 0xFFF0F0F5;
    public static final int TEXT_DIM            = 0xFFAAAAB8;
    public static final int TEXT_ON_DARK        = 0xFFDDDDDD;
    public static final int TEXT_SECTION        = 0xFF8FC0FF;
    public static final int TEXT_VALUE          = 0xFF7CC0FF;

    // Accent
    public static final int ACCENT              = 0xFF4A9EFF;

    // Toggles and slider tracks
    public static final int TOGGLE_ON           = 0xFF3F9E3F;
    public static final int TOGGLE_ON_EDGE      = 0xFF1F5A1F;
    public static final int TOGGLE_OFF          = 0xFF50505A;
    public static final int TOGGLE_OFF_EDGE     = 0xFF2A2A32;
    public static final int TOGGLE_KNOB         = 0xFFEEEEEE;
    public static final int TRACK_BG            = 0xFF0A0A12;
    public static final int TRACK_FILL          = 0xFF4A9EFF;

    // Bevel-button palette
    public static final int BTN_BG              = 0xFF2A2A34;
    public static final int BTN_HOVER           = 0xFF3A3A48;
    public static final int BTN_HIGHLIGHT       = 0xFF50505A;
    public static final int BTN_SHADOW          = 0xFF0A0A10;
    public static final int BTN_TEXT            = 0xFFF0F0F5;

    /**
     * BTN_PRIMARY equals ACCENT and TRACK_FILL, and ConfigScreen's toast border writes 0x4A9EFF as
     * a literal, so changing the accent means updating each of these.
     */
    public static final int BTN_PRIMARY         = 0xFF4A9EFF;
    public static final int BTN_PRIMARY_HOVER   = 0xFF6DB4FF;
    public static final int BTN_PRIMARY_HI      = 0xFF90C4F8;
    public static final int BTN_PRIMARY_SH      = 0xFF2058A0;
    public static final int BTN_PRIMARY_TEXT    = 0xFFFFFFFF;

    // Status indicators
    public static final int STATUS_OK           = 0xFF55C055;
    public static final int STATUS_WARN         = 0xFFFFB84D;
    public static final int STATUS_OFF          = 0xFF888898;

    // Toast
    public static final int TOAST_BG            = 0xE0101018;
    public static final int TOAST_BORDER        = 0xFF4A9EFF;
    public static final int TOAST_TEXT          = 0xFFFFFFFF;

    // ---- Layout constants ---------------------------------------------
    public static final int SIDEBAR_W           = 140;
    public static final int SIDEBAR_PAD         = 8;
    public static final int BRAND_H             = 42;
    /**
     * Nav rows step by NAV_ITEM_H + 2 = 26 px in Sidebar; the 2 px gap between rows is not
     * clickable.
     */
    public static final int NAV_ITEM_H          = 24;
    /**
     * HEADER_H must leave room for the title at y 8 and the subtitle at y 22 that ConfigScreen
     * draws; FOOTER_H holds 22 px buttons with 11 px above and below.
     */
    public static final int HEADER_H            = 40;
    public static final int FOOTER_H            = 44;
    /**
     * PAD insets the header text, the item count and both footer buttons from the content edges.
     */
    public static final int PAD                 = 14;
    public static final int ROW_H               = 26;
    public static final int ROW_GAP             = 4;
    public static final int SECTION_H           = 14;
    public static final int GROUP_GAP           = 18;

    // ---- Draw primitives ----------------------------------------------

    /** Raised bevel: filled rect with a 1px highlight on top/left and a
     *  1px shadow on bottom/right. */
    public static void drawBevel(GuiGraphics g, int x, int y, int w, int h,
                                 int fillColor, int hiColor, int shadowColor) {
        // Fill first, then edges: the later shadow strokes overwrite the highlight at the
        // bottom-left and top-right corner pixels.
        g.m_280509_(x,         y,         x + w,     y + h,     fillColor);
        g.m_280509_(x,         y,         x + w,     y + 1,     hiColor);
        g.m_280509_(x,         y,         x + 1,     y + h,     hiColor);
        g.m_280509_(x,         y + h - 1, x + w,     y + h,     shadowColor);
        g.m_280509_(x + w - 1, y,         x + w,     y + h,     shadowColor);
    }

    /** Inverse bevel — the panel sinks into the surrounding surface: shadow
     *  on top/left, highlight on bottom/right. */
    public static void drawInverseBevel(GuiGraphics g, int x, int y, int w, int h,
                                        int fillColor, int hiColor, int shadowColor) {
        // Same order as drawBevel with the colours swapped, so here the highlight ends up on the
        // bottom-left and top-right corners.
        g.m_280509_(x,         y,         x + w,     y + h,     fillColor);
        g.m_280509_(x,         y,         x + w,     y + 1,     shadowColor);
        g.m_280509_(x,         y,         x + 1,     y + h,     shadowColor);
        g.m_280509_(x,         y + h - 1, x + w,     y + h,     hiColor);
        g.m_280509_(x + w - 1, y,         x + w,     y + h,     hiColor);
    }

    /** Single-pixel border */
    public static void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        // Four 1 px strips inside the w by h box, not around it; the interior is left untouched,
        // and with w or h under 2 opposite edges land on the same pixels.
        g.m_280509_(x,         y,         x + w,     y + 1,     color);
        g.m_280509_(x,         y + h - 1, x + w,     y + h,     color);
        g.m_280509_(x,         y,         x + 1,     y + h,     color);
        g.m_280509_(x + w - 1, y,         x + w,     y + h,     color);
    }
}
