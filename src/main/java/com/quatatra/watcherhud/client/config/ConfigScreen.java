/*
 * Builds a full-screen settings editor with a left navigation rail, a header naming the active
 * page, a page body and a footer with Reset and Done buttons. Sidebar clicks go through a callback
 * into switchTo, which records the active Page and lays out both the rail and the page's body
 * rectangle. Rendering and click handling compute the footer button rectangles from the same
 * constants, so the two must change together. Left clicks go to the sidebar and footer buttons
 * before the active page; Reset zeroes the overlay offsets, and Done and m_7379_ save the client
 * config before showing the parent screen.
 */
package com.quatatra.watcherhud.client.config;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.client.config.page.AboutPage;
import com.quatatra.watcherhud.client.config.page.ContentPage;
import com.quatatra.watcherhud.client.config.page.OverlayPage;
import com.quatatra.watcherhud.client.config.page.Page;
import com.quatatra.watcherhud.client.config.page.PluginsPage;
import com.quatatra.watcherhud.client.config.page.PositionPage;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

/**
 * WatcherHUD config screen — sidebar shell + pluggable page panels.
 *
 * <p>Layout: 140 px sidebar with brand + nav on the left, a 40 px page
 * header in the content area, page body, and a 44 px footer with Reset and
 * Done bevel buttons. Pages (OverlayPage / ContentPage / PositionPage /
 * PluginsPage / AboutPage) render inside the content body. ESC and Done
 * both save and return to the parent screen.
 */
public class ConfigScreen extends Screen {

    private final Screen parent;
    private final Sidebar sidebar;
    /**
     * Shared by Reset, which shows it, and rendering, which fades it; there is one instance, so a
     * new message replaces the current one and restarts its timer.
     */
    private final Toast toast = new Toast();

    /**
     * Insertion order matters: the sidebar lists pages in the order they are put here.
     */
    private final Map<String, Page> pages = new LinkedHashMap<>();
    /**
     * Null until the first switchTo; render and every input handler check for null before using
     * it.
     */
    private Page activePage;
    /**
     * Guards page construction so page objects, and whatever state they hold, survive repeated
     * runs of m_7856_.
     */
    private boolean initialized = false;

    private boolean draggingOverlay = false;
    private int dragStartX;
    private int dragStartY;
    private int dragOrigOffX;
    private int dragOrigOffY;

    public ConfigScreen(Screen parent) {
        super(Component.m_237115_("watcherhud.config.title"));
        this.parent = parent;
        // Nav clicks call switchTo directly; the sidebar never marks its own active item.
        this.sidebar = new Sidebar(this::switchTo);
    }

    @Override
    protected void m_7856_() {
        // The sidebar is rebuilt from scratch on each run, unlike the pages, so its item list
        // never piles up duplicate rows.
        sidebar.clear();
        if (!initialized) {
            pages.clear();
            pages.put("overlay",  new OverlayPage());
            pages.put("content",  new ContentPage());
            pages.put("position", new PositionPage());
            pages.put("plugins",  new PluginsPage());
            pages.put("about",    new AboutPage());
            initialized = true;
        }

        // Reads the version from the mod list entry "watcherhud"; when no such container is found,
        // the stamp falls back to "1.0.0".
        String version = ModList.get().getModContainerById("watcherhud")
                .map(c -> c.getModInfo().getVersion().toString())
                .orElse("1.0.0");
        sidebar.setVersion(version);

        for (Page p : pages.values()) {
            sidebar.add(p.id, p.icon, p.title);
        }

        // Keeps whichever page was open across reruns and falls back to overlay when none was
        // chosen yet, so switchTo finds a page here and redoes its layout with the current size.
        String current = activePage != null ? activePage.id : "overlay";
        if (!pages.containsKey(current)) current = "overlay";
        switchTo(current);
    }

    private void switchTo(String id) {
        Page p = pages.get(id);
        // Unknown ids are ignored, leaving the previous page, its highlight and its layout
        // untouched.
        if (p == null) return;
        activePage = p;
        sidebar.setActive(id);

        // The rail spans the full f_96544_ height; the body sits right of it, between header and
        // footer. For example, f_96543_ 427 and f_96544_ 240 give a body at (140, 40) that is 287
        // by 156.
        sidebar.layout(0, 0, ConfigTheme.SIDEBAR_W, this.f_96544_);
        int vx = ConfigTheme.SIDEBAR_W;
        int vy = ConfigTheme.HEADER_H;
        int vw = this.f_96543_  - ConfigTheme.SIDEBAR_W;
        int vh = this.f_96544_ - ConfigTheme.HEADER_H - ConfigTheme.FOOTER_H;
        activePage.layout(vx, vy, vw, vh);
    }

    // ---- Rendering ----------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);

        // Fills the whole area right of the rail first; the header and footer strips are painted
        // over it later.
        g.m_280509_(ConfigTheme.SIDEBAR_W, 0, this.f_96543_, this.f_96544_, ConfigTheme.PANEL_BG);

        sidebar.render(g, mx, my);

        int cx = ConfigTheme.SIDEBAR_W;
        g.m_280509_(cx, 0, this.f_96543_, ConfigTheme.HEADER_H, ConfigTheme.HEADER_BG);
        // One-pixel bottom edge of the header: the rectangle runs from HEADER_H - 1 to HEADER_H.
        g.m_280509_(cx, ConfigTheme.HEADER_H - 1, this.f_96543_, ConfigTheme.HEADER_H, ConfigTheme.HEADER_BORDER);

        if (activePage != null) {
            int hx = cx + ConfigTheme.PAD;
            g.m_280614_(this.f_96547_, activePage.title,    hx, 8, ConfigTheme.TEXT,     true);
            g.m_280614_(this.f_96547_, activePage.subtitle, hx, 22, ConfigTheme.TEXT_DIM, true);

            // Any count up to 1, including 0 and negatives, takes the singular key; only counts
            // above 1 use the plural.
            String countKey = activePage.getCount() > 1
                    ? "watcherhud.config.count.plural"
                    : "watcherhud.config.count.singular";
            Component count = Component.m_237110_(countKey, activePage.getCount());
            int cw = this.f_96547_.m_92852_(count);
            // Right-aligns the count: its measured width is subtracted so the text ends PAD pixels
            // from the right edge.
            g.m_280614_(this.f_96547_, count, this.f_96543_ - ConfigTheme.PAD - cw, 16, ConfigTheme.TEXT_DIM, true);

            activePage.render(g, mx, my);
        }

        // Footer
        int fy = this.f_96544_ - ConfigTheme.FOOTER_H;
        // Footer and buttons are painted after the page, so they sit on top of anything the page
        // draws below its body.
        g.m_280509_(cx, fy, this.f_96543_, this.f_96544_, ConfigTheme.FOOTER_BG);
        g.m_280509_(cx, fy, this.f_96543_, fy + 1, ConfigTheme.PANEL_BORDER_DARK);

        int btnW = 110;
        int btnH = 22;
        // Centres the 22 px buttons in the 44 px footer, so btnY = fy + 11. The click handler
        // repeats these numbers, so keep both in step.
        int btnY = fy + (ConfigTheme.FOOTER_H - btnH) / 2;

        int resetX = cx + ConfigTheme.PAD;
        boolean resetHover = inRect(mx, my, resetX, btnY, btnW, btnH);
        drawButton(g, resetX, btnY, btnW, btnH,
                Component.m_237115_("watcherhud.config.button.reset"), resetHover, false);

        int doneX = this.f_96543_ - ConfigTheme.PAD - btnW;
        boolean doneHover = inRect(mx, my, doneX, btnY, btnW, btnH);
        drawButton(g, doneX, btnY, btnW, btnH,
                Component.m_237115_("watcherhud.config.button.done"), doneHover, true);

        if (toast.isVisible()) {
            float alpha = toast.getAlpha();
            int tw = this.f_96547_.m_92852_(toast.getMessage()) + 24;
            int th = 20;
            int tx = (this.f_96543_ - tw) / 2;
            int ty = fy - 24;
            // Puts the fade into the alpha byte of each ARGB colour; for example, alpha 0.5 gives
            // 127 << 24 = 0x7F000000. The toast box is centred horizontally and sits 24 px above
            // the footer.
            int alphaBits = (int) (alpha * 255) << 24;
            g.m_280509_(tx, ty, tx + tw, ty + th, 0x101018 | alphaBits);
            ConfigTheme.drawBorder(g, tx, ty, tw, th, 0x4A9EFF | alphaBits);
            g.m_280653_(this.f_96547_, toast.getMessage(),
                    tx + tw / 2, ty + 6, 0xFFFFFF | alphaBits);
        }

    }

    /**
     * Half-open test: a point on the right or bottom edge (x + w or y + h) counts as outside, so
     * adjacent rectangles never both match.
     */
    private boolean inRect(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Primary and plain buttons differ only in palette. The label is centred by its measured width
     * and vertically by (h - 8) / 2, which is 7 for h = 22.
     */
    private void drawButton(GuiGraphics g, int x, int y, int w, int h,
                            Component label, boolean hovered, boolean primary) {
        if (primary) {
            int bg = hovered ? ConfigTheme.BTN_PRIMARY_HOVER : ConfigTheme.BTN_PRIMARY;
            ConfigTheme.drawBevel(g, x, y, w, h, bg,
                    ConfigTheme.BTN_PRIMARY_HI, ConfigTheme.BTN_PRIMARY_SH);
            int tw = this.f_96547_.m_92852_(label);
            g.m_280614_(this.f_96547_, label, x + (w - tw) / 2, y + (h - 8) / 2,
                    ConfigTheme.BTN_PRIMARY_TEXT, true);
        } else {
            int bg = hovered ? ConfigTheme.BTN_HOVER : ConfigTheme.BTN_BG;
            ConfigTheme.drawBevel(g, x, y, w, h, bg,
                    ConfigTheme.BTN_HIGHLIGHT, ConfigTheme.BTN_SHADOW);
            int tw = this.f_96547_.m_92852_(label);
            g.m_280614_(this.f_96547_, label, x + (w - tw) / 2, y + (h - 8) / 2,
                    ConfigTheme.BTN_TEXT, true);
        }
    }

    // ---- Input --------------------------------------------------------------

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Only the left button is handled here; other buttons skip the sidebar, footer and page
        // entirely.
        if (button != 0) return super.m_6375_(mx, my, button);

        // This order decides who wins overlapping areas: sidebar, then Reset, then Done, then the
        // active page, then the base screen.
        if (sidebar.mouseClicked(mx, my, button)) return true;

        int fy = this.f_96544_ - ConfigTheme.FOOTER_H;
        int btnW = 110;
        int btnH = 22;
        int btnY = fy + (ConfigTheme.FOOTER_H - btnH) / 2;

        int resetX = ConfigTheme.SIDEBAR_W + ConfigTheme.PAD;
        // Reset changes only the two overlay offsets, saves the client config and confirms with
        // the toast; other settings are left as they are.
        if (inRect(mx, my, resetX, btnY, btnW, btnH)) {
            WatcherHUDConfig.CLIENT.overlayOffsetX.set(0);
            WatcherHUDConfig.CLIENT.overlayOffsetY.set(0);
            WatcherHUD.saveClientConfig();
            toast.show(Component.m_237115_("watcherhud.config.toast.reset"));
            return true;
        }

        int doneX = this.f_96543_ - ConfigTheme.PAD - btnW;
        if (inRect(mx, my, doneX, btnY, btnW, btnH)) {
            // Done shares the ESC path, so both save before leaving.
            m_7379_();
            return true;
        }

        if (activePage != null && activePage.mouseClicked(mx, my, button)) {
            return true;
        }

        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // The page gets the first chance to handle a drag; only its position and button are
        // passed, not the deltas.
        if (activePage != null && activePage.mouseDragged(mx, my, button)) return true;
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        // Every release reaches the page, even if it was not the one being dragged, and the base
        // screen still runs afterwards.
        if (activePage != null) activePage.mouseReleased(mx, my, button);
        return super.m_6348_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Only the scroll delta goes to the page; the pointer position is not passed to it.
        if (activePage != null && activePage.mouseScrolled(delta)) return true;
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public void m_7379_() {
        // Save and return to the parent screen.
        WatcherHUD.saveClientConfig();
        // Without f_96541_ the config is still saved, but the screen stays open.
        if (this.f_96541_ != null) this.f_96541_.m_91152_(parent);
    }
}
