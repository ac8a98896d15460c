// Stand-in for Minecraft's text formatting codes (the host game; see STAND-IN.md).
package net.minecraft;

/** Formatting codes; the plain renderer draws text in the colour it is given, so these are tags. */
public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN,
    AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, BOLD, ITALIC, RESET
}
