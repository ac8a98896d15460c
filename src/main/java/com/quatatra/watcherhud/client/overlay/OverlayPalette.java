package com.quatatra.watcherhud.client.overlay;

/**
 * Shared colours and pixel sizes for the overlay layout.
 */
public final class OverlayPalette {
    private OverlayPalette() {}

    // ---- panel chrome ----
    public static final int BG          = 0xC814141C;
    /**
     * Colours are ARGB. BG's alpha 0xC8 (200 of 255) leaves the background partly see-through,
     * while BORDER is opaque.
     */
    public static final int BORDER      = 0xFF252530;

    // ---- text colors ----
    public static final int TEXT_TITLE  = 0xFFFFFFFF;
    public static final int TEXT_BODY   = 0xFFE0E0E8;
    public static final int TEXT_DIM    = 0xFF9A9AA8;

    // ---- spacing ----
    public static final int PAD_X       = 8;
    public static final int PAD_Y       = 5;
    /**
     * Row pitch. Text height drops the last row's 1 px gap when measuring.
     */
    public static final int LINE_H      = 10;
    public static final int GAP         = 6;

    // ---- preview / icon ----
    public static final int PREVIEW_SIZE  = 44;
    public static final int PREVIEW_INNER = 36;
    public static final int ICON_SIZE     = 16;

    // ---- container grid ----
    public static final int ITEM_CELL     = 18;
    /**
     * One full row is 9 * 18 = 162 px wide.
     */
    public static final int GRID_PER_ROW  = 9;

    // ---- preview render ----
    /** Packed lightmap value used when rendering entity previews. */
    public static final int PREVIEW_LIGHT = 0x00A000A0;

    /** Lines whose text contains these substrings render with the dim color. */
    public static int pickLineColor(String s) {
        String raw = s;
        // Only one leading two-character prefix is removed. Formatting codes elsewhere stay in the
        // text.
        if (raw.startsWith("§")) raw = raw.substring(2);
        // Matching is a case-sensitive substring search anywhere in the line.
        if (raw.contains("XYZ") || raw.contains("Rel")) return TEXT_DIM;
        if (raw.contains("Tool:") || raw.contains("Input") || raw.contains("Fuel")
                || raw.contains("Output") || raw.contains("Spawns")) return TEXT_DIM;
        return TEXT_BODY;
    }
}
