// Stand-in for Minecraft's input constants (the host game; see STAND-IN.md).
package com.mojang.blaze3d.platform;

public final class InputConstants {

    private InputConstants() {}

    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
