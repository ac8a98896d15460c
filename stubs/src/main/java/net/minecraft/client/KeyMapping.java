// Stand-in for Minecraft's key binding (the host game; see STAND-IN.md).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** A named binding to a key or mouse button; each press counts one click. */
public class KeyMapping {

    private final String name;
    private final InputConstants.Type type;
    private final int code;
    private int clicks;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.type = type;
        this.code = code;
    }

    /** consumeClick: true once per click not yet taken. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** isDown */
    public boolean m_90857_() { return down; }

    public boolean matches(InputConstants.Type type, int code) { return this.type == type && this.code == code; }

    public void setDown(boolean down) {
        if (down) clicks++;
        this.down = down;
    }

    @Override
    public String toString() { return name; }
}
