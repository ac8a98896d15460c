/*
 * Drives the test mod's plugins through the running game: the panel lines for the test block,
 * clicks on the config screen's Plugins page that switch plugins and toggles and persist them to
 * watcherhud-plugins.toml, and keys gated by a plugin's enabled state. lookAtTestBlock places the
 * block, reads one frame's lines and removes the block again; the other test classes reuse it.
 * restore resets every switch a test can flip, so each test starts the shared game from the
 * plugins' defaults.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.api.WatcherHUDApi;
import com.quatatra.watcherhud.api.keybind.WatcherHUDKeyBindings;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.client.config.ConfigScreen;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;
import com.quatatra.watcherhud.testmod.WatcherHUDTestMod;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Plugins from another mod: their lines, the Plugins page, toggles and plugin-owned keys. */
class PluginsTest {

    /**
     * The block's centre is about 3.6 blocks from the eyes at (0.5, 65.53, 0.5), inside the reach
     * that ServerDataRulesTest shows is required.
     */
    static final BlockPos POS = new BlockPos(-3, 65, -2);

    private final Minecraft mc = TestGame.mc();

    /** The panel's lines for the test block, which is removed again afterwards. */
    static List<String> lookAtTestBlock() {
        TestGame.place(POS, WatcherHUDTestMod.TEST_BLOCK.m_49966_());
        try {
            return TestGame.lookAt(POS);
        } finally {
            TestGame.place(POS, Blocks.AIR.m_49966_());
        }
    }

    @AfterEach
    void restore() {
        // Passing null undoes the screen that openPluginsPage sets through the same call, so no
        // test starts with the config screen open.
        mc.m_91152_(null);
        // These values are the defaults: MAIN, IMC and narration on, the "extra" toggle on
        // (declared true), OFF off (isEnabledByDefault is false) and "rare" off (declared false).
        WatcherHUDPluginManager.setEnabled(WatcherHUDTestMod.MAIN, true);
        WatcherHUDPluginManager.setEnabled(WatcherHUDTestMod.IMC, true);
        WatcherHUDPluginManager.setEnabled(WatcherHUDNarrationPlugin.ID, true);
        WatcherHUDPluginManager.setToggleEnabled(WatcherHUDTestMod.MAIN, "extra", true);
        WatcherHUDPluginManager.setEnabled(WatcherHUDTestMod.OFF, false);
        WatcherHUDPluginManager.setToggleEnabled(WatcherHUDTestMod.MAIN, "rare", false);
    }

    @Test
    void eventAndImcPluginsAddTheirLines() {
        List<String> lines = lookAtTestBlock();
        assertTrue(lines.contains("Main early"), lines.toString());
        assertTrue(lines.contains("IMC line"), lines.toString());
        // Only the IMC plugin's onRegistered sets this, so the flag shows that the plugin sent
        // over InterModComms was registered, not just listed.
        assertTrue(WatcherHUDTestMod.imcRegistered);
    }

    @Test
    void cardClickTurnsAPluginOffOrOnAndIsKept() {
        openPluginsPage();
        // Clicking the card's text turns the plugin off. Its quoted id then appears in
        // watcherhud-plugins.toml, which is how the choice is kept.
        ConfigScreenTest.clickText("Test IMC");
        assertFalse(WatcherHUDPluginManager.isEnabled(WatcherHUDTestMod.IMC));
        assertTrue(TestGame.readConfig("watcherhud-plugins.toml").contains("\"" + WatcherHUDTestMod.IMC + "\""));
        mc.m_91152_(null);
        List<String> lines = lookAtTestBlock();
        assertFalse(lines.contains("IMC line"), lines.toString());
        assertTrue(lines.contains("Main early"), lines.toString());

        // Off by default: a click turns it on, kept across a re-read of the file, and off again.
        assertFalse(WatcherHUDApi.isPluginEnabled(WatcherHUDTestMod.OFF));
        // The first pass turns OFF on and the second turns it off again. reloadConfig between the
        // click and the checks shows that the state comes back from the file, not just from
        // memory.
        for (boolean on : new boolean[] {true, false}) {
            openPluginsPage();
            ConfigScreenTest.clickText("Test Off");
            mc.m_91152_(null);
            ModLoader.reloadConfig("watcherhud-plugins.toml");
            assertEquals(on, WatcherHUDApi.isPluginEnabled(WatcherHUDTestMod.OFF));
            assertEquals(on, lookAtTestBlock().contains("Off line"));
        }
    }

    @Test
    void toggleRowClickFlipsTheToggleOnlyWhileThePluginIsOn() {
        openPluginsPage();
        // A toggle is stored under the plugin id plus ":" plus the toggle key, here
        // "watcherhudtest:main:extra".
        ConfigScreenTest.clickText("Extra Line");
        assertFalse(WatcherHUDPluginManager.isToggleEnabled(WatcherHUDTestMod.MAIN, "extra"));
        assertTrue(TestGame.readConfig("watcherhud-plugins.toml").contains("\"watcherhudtest:main:extra\""));
        ConfigScreenTest.clickText("Extra Line");
        assertTrue(WatcherHUDPluginManager.isToggleEnabled(WatcherHUDTestMod.MAIN, "extra"));
        // Off by default: a click turns it on, kept across a re-read of the file.
        ConfigScreenTest.clickText("Rare Line");
        ModLoader.reloadConfig("watcherhud-plugins.toml");
        assertTrue(WatcherHUDApi.isToggleEnabled(WatcherHUDTestMod.MAIN, "rare"));
        ConfigScreenTest.clickText("Rare Line");
        assertFalse(WatcherHUDApi.isToggleEnabled(WatcherHUDTestMod.MAIN, "rare"));

        // With MAIN off, a click on its row must leave "extra" as the previous click set it, which
        // is true.
        WatcherHUDPluginManager.setEnabled(WatcherHUDTestMod.MAIN, false);
        ConfigScreenTest.clickText("Extra Line");
        assertTrue(WatcherHUDPluginManager.isToggleEnabled(WatcherHUDTestMod.MAIN, "extra"));
    }

    @Test
    void trackedKeyOfADisabledPluginReadsAsNotPressedWithANotice() {
        // MAIN tracks PROBE through WatcherHUDKeyBindings.track, so while MAIN is off the held key
        // reads as neither clicked nor down, and the action bar names the plugin. Turning MAIN
        // back on makes the same held key read as down without a new press.
        WatcherHUDPluginManager.setEnabled(WatcherHUDTestMod.MAIN, false);
        mc.pressKey(WatcherHUDTestMod.PROBE_KEY);
        try {
            assertFalse(WatcherHUDKeyBindings.consumeClick(WatcherHUDTestMod.PROBE));
            assertFalse(WatcherHUDKeyBindings.isDown(WatcherHUDTestMod.PROBE));
            assertEquals("Test Main is disabled", mc.actionBar());
            WatcherHUDPluginManager.setEnabled(WatcherHUDTestMod.MAIN, true);
            assertTrue(WatcherHUDKeyBindings.isDown(WatcherHUDTestMod.PROBE));
        } finally {
            // Releasing in finally keeps the key from staying held for later tests.
            mc.releaseKey(WatcherHUDTestMod.PROBE_KEY);
        }
    }

    @Test
    void narrationKeyNarratesOnlyWhileTheNarrationPluginIsOn() {
        TestGame.place(POS, WatcherHUDTestMod.TEST_BLOCK.m_49966_());
        try {
            // The look sets the panel's target, which the KP_5 press then acts on. The check
            // compares "Test Block" with the last entry of mc.m_240477_().
            TestGame.lookAt(POS);
            WatcherHUDPluginManager.setEnabled(WatcherHUDNarrationPlugin.ID, false);
            TestGame.press(TestGame.KP_5);
            assertNotEquals("Test Block", mc.m_240477_().last());
            assertEquals("Narration is disabled", mc.actionBar());

            WatcherHUDPluginManager.setEnabled(WatcherHUDNarrationPlugin.ID, true);
            TestGame.press(TestGame.KP_5);
            assertEquals("Test Block", mc.m_240477_().last());
        } finally {
            TestGame.place(POS, Blocks.AIR.m_49966_());
        }
    }

    private void openPluginsPage() {
        mc.m_91152_(new ConfigScreen(null));
        // y works out to 140: 12 pixels into the fourth 26-pixel step below y 50, which this test
        // takes to be the Plugins page's entry.
        mc.click(70, 50 + 3 * 26 + 12, 0);
    }
}
