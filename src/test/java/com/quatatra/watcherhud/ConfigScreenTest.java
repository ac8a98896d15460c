/*
 * Drives the config screen with simulated clicks, drags, scrolls and key presses, then checks what
 * is drawn and what the config and its file hold. Each test instance captures the client option
 * values when it is built. The AfterEach hook closes the screen, writes those values back and
 * saves the file, so one test's changes don't reach the next. find renders a frame and matches
 * drawn text exactly; clickText and openPage turn page text and sidebar rows into click
 * coordinates.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.quatatra.watcherhud.client.config.ConfigScreen;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.DrawnText;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The config screen: its pages, widgets, footer buttons, closing and scrolling. */
class ConfigScreenTest {

    /** Where the page body shows, between the header and the footer. */
    private static final int BODY_TOP = 40, BODY_BOTTOM = 196;

    private final Minecraft mc = TestGame.mc();
    private final WatcherHUDConfig.Client cfg = WatcherHUDConfig.CLIENT;
    /**
     * These are read when JUnit builds the instance for each test, before the test changes them,
     * and restore writes them back.
     */
    private final boolean overlayEnabled = cfg.overlayEnabled.get();
    private final boolean showTool = cfg.showTool.get();
    private final int scale = cfg.overlayScalePercent.get();
    private final int offX = cfg.overlayOffsetX.get(), offY = cfg.overlayOffsetY.get();

    @AfterEach
    void restore() {
        // Closes any open screen so the next test starts in game.
        mc.m_91152_(null);
        cfg.overlayEnabled.set(overlayEnabled);
        cfg.showTool.set(showTool);
        cfg.overlayScalePercent.set(scale);
        cfg.overlayOffsetX.set(offX);
        cfg.overlayOffsetY.set(offY);
        // Saves so the file on disk matches the restored values, because several tests read the
        // file.
        WatcherHUD.saveClientConfig();
    }

    static Optional<DrawnText> find(String text) {
        // A fresh frame is rendered on each call, so the result reflects the latest input.
        return TestGame.MC.renderFrame(0, 0).drawnText().stream().filter(t -> t.text().equals(text)).findFirst();
    }

    /** Clicks a string of the open screen's page, scrolling down until it shows in the body. */
    static void clickText(String text) {
        for (int i = 0; i < 30; i++) {
            Optional<DrawnText> t = find(text);
            // The text must lie fully inside the body: its top at or below BODY_TOP and a point 12
            // px below its top still above BODY_BOTTOM. This keeps the click off the header and
            // footer.
            if (t.isPresent() && t.get().y() >= BODY_TOP && t.get().y() + 12 < BODY_BOTTOM) {
                TestGame.MC.click(t.get().x() + 1, t.get().y() + 1, 0);
                return;
            }
            // Scrolls down one notch at a point inside the body and tries again, up to 30 times
            // before failing.
            TestGame.MC.scroll(300, 120, -1);
        }
        fail(text + " not shown");
    }

    private static void openPage(int row) {
        // Sidebar rows start at y 50 and are 26 px apart, and the click lands 12 px into the row.
        // For example, row 2 is clicked at y 50 + 52 + 12 = 114.
        TestGame.MC.click(70, 50 + row * 26 + 12, 0);
    }

    @Test
    void eachSidebarRowOpensItsPageInEnglish() {
        mc.m_91152_(new ConfigScreen(null));
        List<List<String>> pages = List.of(List.of("Overlay", "Show Overlay"), List.of("Content", "Registry ID"),
                List.of("Position", "Offset X"), List.of("Plugins", "Narration"), List.of("About", "Made by Quatatra"));
        for (int row = 0; row < pages.size(); row++) {
            openPage(row);
            List<DrawnText> drawn = mc.renderFrame(0, 0).drawnText();
            // The page title is the text drawn at (154, 8). No drawn string may contain a raw
            // "watcherhud." key, which shows the English text was resolved.
            String title = drawn.stream().filter(t -> t.x() == 154 && t.y() == 8).findFirst().orElseThrow().text();
            assertEquals(pages.get(row).get(0), title);
            String widget = pages.get(row).get(1);
            assertTrue(drawn.stream().anyMatch(t -> t.text().equals(widget)), widget);
            assertFalse(drawn.stream().anyMatch(t -> t.text().toLowerCase().contains("watcherhud.")), drawn.toString());
        }
    }

    @Test
    void toggleClickAndSliderDragChangeAndSaveTheirValues() {
        cfg.overlayEnabled.set(true);
        cfg.overlayScalePercent.set(100);
        mc.m_91152_(new ConfigScreen(null));
        // Overlay page: "Show Overlay" at y 74..100, "Scale %" with its track from x 234, 133 wide, at y 104..130.
        mc.click(200, 85, 0);
        assertFalse(cfg.overlayEnabled.get());
        assertTrue(TestGame.readConfig("watcherhud-client.toml").contains("enabled = false"));

        // The click lands on the track's left edge, and the drag moves it 66.5 px, half of the 133
        // px track, to x 300.5. On release the value must be 125.
        mc.click(234, 117, 0);
        mc.drag(300.5, 117, 0, 66.5, 0);
        mc.release(300.5, 117, 0);
        assertEquals(125, cfg.overlayScalePercent.get());
        assertTrue(TestGame.readConfig("watcherhud-client.toml").contains("scalePercent = 125"));
    }

    @Test
    void resetZeroesTheOffsetsAndShowsItsToast() {
        cfg.overlayOffsetX.set(30);
        cfg.overlayOffsetY.set(40);
        mc.m_91152_(new ConfigScreen(null));
        // The footer button at (200, 218) resets the position: both offsets go to 0, are saved,
        // and a "Position reset" toast is drawn.
        mc.click(200, 218, 0);
        assertEquals(0, cfg.overlayOffsetX.get());
        assertEquals(0, cfg.overlayOffsetY.get());
        String toml = TestGame.readConfig("watcherhud-client.toml");
        assertTrue(toml.contains("offsetX = 0") && toml.contains("offsetY = 0"), toml);
        assertTrue(find("Position reset").isPresent());
    }

    @Test
    void doneAndEscSaveAndGoBackToTheParent() {
        ConfigScreen parent = new ConfigScreen(null);
        mc.m_91152_(parent);
        // The second screen is opened with the first as its parent. Done at (350, 218) must save
        // and return to that parent.
        mc.m_91152_(new ConfigScreen(parent));
        cfg.showTool.set(!showTool);
        mc.click(350, 218, 0);
        assertSame(parent, mc.f_91080_);
        assertTrue(TestGame.readConfig("watcherhud-client.toml").contains("showTool = " + !showTool));

        mc.m_91152_(new ConfigScreen(parent));
        cfg.showTool.set(showTool);
        // Key code 256 is Esc. It saves and returns to the parent; a second Esc on the parent,
        // whose own parent is null, closes the screen entirely.
        mc.pressKey(256);
        assertSame(parent, mc.f_91080_);
        assertTrue(TestGame.readConfig("watcherhud-client.toml").contains("showTool = " + showTool));
        mc.pressKey(256);
        assertNull(mc.f_91080_);
    }

    @Test
    void pagesScrollByRowsToFourteenPxUnderTheirLastRow() {
        mc.m_91152_(new ConfigScreen(null));
        // On the first page, a scroll leaves GENERAL where it was.
        int general = find("GENERAL").orElseThrow().y();
        mc.scroll(300, 120, -1);
        assertEquals(general, find("GENERAL").orElseThrow().y());

        openPage(1);
        int before = find("Registry ID").orElseThrow().y();
        mc.scroll(300, 120, -3);
        // Each notch moves the body by one row of 18 px, so 3 notches move Registry ID up by 54.
        assertEquals(before - 3 * 18, find("Registry ID").orElseThrow().y());
        // Twenty notches go past the end, so the scroll stops at its limit. The Containers label
        // then sits at 196 - 14 - 26 + 4 = 160.
        mc.scroll(300, 120, -20);
        // The last row is 26 high with its label 4 below its top.
        assertEquals(BODY_BOTTOM - 14 - 26 + 4, find("Containers").orElseThrow().y());
    }
}
