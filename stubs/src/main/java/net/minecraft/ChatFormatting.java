// Stand-in for Minecraft's text formatting codes (the host game; see STAND-IN.md).
package net.minecraft;

/** Formatting codes; the plain renderer draws text in the colour it is given, so these are tags. */
public enum ChatFormatting {
    DARK_PURPLE, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, BOLD
}
