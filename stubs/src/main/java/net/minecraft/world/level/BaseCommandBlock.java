// Stand-in for Minecraft's command holder (the host game; see STAND-IN.md).
package net.minecraft.world.level;

public class BaseCommandBlock {

    private String command = "";

    /** getCommand */
    public String m_45438_() { return command; }

    public void setCommand(String command) { this.command = command; }
}
