// Stand-in for Minecraft's screen (the host game; see STAND-IN.md).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A full-window GUI that gets the mouse and closes on Esc. */
public abstract class Screen {

    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width, height */
    public int f_96543_, f_96544_;
    /** font */
    protected Font f_96547_;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Called by the host when the screen opens. */
    public final void init(Minecraft mc, int width, int height) {
        this.f_96541_ = mc;
        this.f_96547_ = mc.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** render */
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {}

    /** renderBackground: darkens the world behind. */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** mouseClicked, mouseDragged, mouseReleased, mouseScrolled: nothing by default. */
    public boolean m_6375_(double mx, double my, int button) { return false; }
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) { return false; }
    public boolean m_6348_(double mx, double my, int button) { return false; }
    public boolean m_6050_(double mx, double my, double delta) { return false; }

    /** onClose */
    public void m_7379_() { f_96541_.m_91152_(null); }
}
