/*
 * Holds fixed values for HUD text colour and shadow, padding, line spacing and interaction reach;
 * the class cannot be instantiated.
 */
package com.quatatra.watcherhud;

public final class WatcherHUDConstants {

    public static final int TEXT_COLOR = 0xFFFFFF;
    public static final int TEXT_SHADOW = 0;

    public static final int PADDING_X = 4;
    public static final int PADDING_Y = 3;

    public static final int LINE_SPACING = 1;

    public static final double INTERACT_REACH = 5.0;

    private WatcherHUDConstants() {}
}
