/*
 * Shows an About page: a section title widget plus a hand-drawn card holding the mod name,
 * version, three description lines, an engraved divider and a credits line. build reads the
 * version and records the card's rectangle, and render draws the widgets through the base class
 * before painting the card from that rectangle, so layout must have run build before render.
 */
package com.quatatra.watcherhud.client.config.page;

import com.quatatra.watcherhud.client.config.ConfigTheme;
import com.quatatra.watcherhud.client.config.widget.SectionTitle;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

/** A small "About" page — card with name, version and credit lines. */
public class AboutPage extends Page {

    private int cardX, cardY, cardW, cardH;
    /**
     * Shown after a "v" prefix; stays "dev" when no mod container with the id watcherhud is found.
     */
    private String modVersion = "dev";

    public AboutPage() {
        super("about", "\u2139",
                Component.m_237115_("watcherhud.config.page.about.title"),
                Component.m_237115_("watcherhud.config.page.about.subtitle"));
    }

    @Override
    public void build() {
        modVersion = ModList.get().getModContainerById("watcherhud")
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("dev");

        int x = vx + 14;
        int w = vw - 28;
        int y = vy + 14;

        widgets.add(new SectionTitle(x, y, w,
                Component.m_237115_("watcherhud.config.section.about")));
        y += 20;

        cardX = x;
        cardY = y;
        cardW = w;
        cardH = 96;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my) {
        super.render(g, mx, my);

        Font f = font();
        ConfigTheme.drawBevel(g, cardX, cardY, cardW, cardH,
                ConfigTheme.ROW_BG, ConfigTheme.PANEL_HIGHLIGHT, ConfigTheme.ROW_BORDER);

        int cx = cardX + 12;
        int cy = cardY + 10;

        // Name + version
        Component name = Component.m_237115_("watcherhud.config.about.name");
        g.m_280614_(f, name, cx, cy, ConfigTheme.TEXT, true);
        // The version starts 8 pixels past the name, offset by the value the font returns for the
        // name.
        g.m_280056_(f, "v" + modVersion, cx + f.m_92852_(name) + 8, cy, ConfigTheme.TEXT_VALUE, true);
        cy += 14;

        // Description lines
        g.m_280614_(f, Component.m_237115_("watcherhud.config.about.line1"),
                cx, cy, ConfigTheme.TEXT_DIM, false);
        cy += 11;
        g.m_280614_(f, Component.m_237115_("watcherhud.config.about.line2"),
                cx, cy, ConfigTheme.TEXT_DIM, false);
        cy += 11;
        g.m_280614_(f, Component.m_237115_("watcherhud.config.about.line3"),
                cx, cy, ConfigTheme.TEXT_DIM, false);
        cy += 16;

        // Horizontal bar (engraved)
        g.m_280509_(cx, cy, cardX + cardW - 12, cy + 1, 0xFFAAAAAA);
        g.m_280509_(cx, cy + 1, cardX + cardW - 12, cy + 2, 0xFFFFFFFF);
        cy += 6;

        g.m_280614_(f, Component.m_237115_("watcherhud.config.about.credits"),
                cx, cy, ConfigTheme.TEXT_DIM, false);
    }
}
