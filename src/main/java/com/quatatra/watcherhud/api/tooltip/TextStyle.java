/*
 * Names the colors a tooltip line can use; each constant carries one packed int, read through the
 * public final color field.
 */
package com.quatatra.watcherhud.api.tooltip;

public enum TextStyle {
    TITLE (0xFFFFFFFF),
    NORMAL (0xFFE0E0E8),
    DIM (0xFF9A9AA8),
    ACCENT (0xFF8FC0FF),
    INFO (0xFF7CC0FF),
    SUCCESS (0xFF80FF80),
    WARNING (0xFFFFD060),
    ERROR (0xFFFF8080);

    public final int color;

    TextStyle(int color) {
        this.color = color;
    }
}
