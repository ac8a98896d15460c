// Stand-in for Minecraft's narrator (the host game; see STAND-IN.md).
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** Prints what it is given and keeps the last text. */
public class GameNarrator {

    private String last;

    /** sayNow */
    public void m_168785_(Component text) {
        last = text.getString();
        System.out.println("[Narrator] " + last);
    }

    public String last() { return last; }
}
