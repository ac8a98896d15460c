/*
 * Checks, against the plugins the test mod offers at load, how WatcherHUDPluginManager orders the
 * plugins it accepts, which ones it rejects, how it treats empty and duplicate ids, and what
 * stopping the game and collecting again does. The tests read the manager's static state as the
 * single load left it. Only the last test changes that state: it stops the game and then
 * re-registers the two plugins that head the list before collecting again.
 */
package com.quatatra.watcherhud;

import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.A;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.B;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.BROKEN;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.CYCLE_1;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.CYCLE_2;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.D;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.ENABLED_STATES;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.FUTURE;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.IMC;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.MAIN;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.NEEDY;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.NEEDS_NEEDY;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.OFF;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** How the manager accepts, orders and refuses the test mod's plugins, all collected at load. */
class PluginRulesTest {

    /**
     * Calling TestGame.mc() runs TestGame's static setup, which loads the mods and so has every
     * plugin registered and collected before any test reads the manager.
     */
    @BeforeAll
    static void loadMods() {
        TestGame.mc();
    }

    /**
     * The ids in the manager's own order; both the ordering test and the re-collection compare
     * against this.
     */
    private static List<String> ids() {
        return WatcherHUDPluginManager.getAllPlugins().stream().map(WatcherHUDPlugin::getPluginId).toList();
    }

    /**
     * The expected list reads as lowest priority first among plugins whose requirements are
     * already placed: OFF 0, MAIN 50, then B 900, which must precede A 10 because A requires it. A
     * then goes before D 1, since D lists A as optional and A is present, while D's absent
     * optional ABSENT does not reject it. BROKEN, at 1000, comes last.
     */
    @Test
    void pluginsComeAfterTheirDependenciesThenByPriority() {
        // Registered as D(1, after A and a missing one), A(10, needs B), broken(1000), B(900), main(50),
        // off(0); the bundled and IMC ones come first.
        assertEquals(List.of(WatcherHUDNarrationPlugin.ID, IMC, OFF, MAIN, B, A, D, BROKEN), ids());
    }

    /**
     * NEEDS_NEEDY is rejected only because NEEDY is itself rejected for requiring ABSENT. CYCLE_1
     * and CYCLE_2 each require the other.
     */
    @Test
    void newerApiMissingRequirementAndCycleAreRejected() {
        Set<String> rejected = WatcherHUDPluginManager.getRejectedIds();
        for (String id : List.of(FUTURE, NEEDY, NEEDS_NEEDY, CYCLE_1, CYCLE_2)) {
            assertTrue(rejected.contains(id), id);
            assertFalse(WatcherHUDPluginManager.isEnabled(id), id);
        }
    }

    /**
     * The empty id is dropped, and the narration id stays with the bundled plugin rather than the
     * test mod's "Fake Narration". MAIN keeps its first registration, so the copy's name and its
     * "Copy line" provider never appear.
     */
    @Test
    void emptyIdAndDuplicateIdsAreIgnored() {
        assertFalse(ids().contains(""));
        assertInstanceOf(WatcherHUDNarrationPlugin.class, WatcherHUDPluginManager.get(WatcherHUDNarrationPlugin.ID));
        assertEquals("Test Main", WatcherHUDPluginManager.get(MAIN).getDisplayName());
        List<String> lines = PluginsTest.lookAtTestBlock();
        assertTrue(lines.contains("Main early") && !lines.contains("Copy line"), lines.toString());
    }

    /** Stops the game, then collects again as at load, from the same bundled and IMC plugins. */
    @Test
    void stoppingTurnsEveryPluginOffAndAThrowingOnRegisteredShowsNoLinesFromTheStart() {
        // The plugins are kept from before the stop so they can be registered again afterwards.
        List<WatcherHUDPlugin> before = WatcherHUDPluginManager.getAllPlugins();
        List<String> ids = ids();
        // Clearing first means only the onEnabledChanged calls made by stop() are seen.
        ENABLED_STATES.clear();
        TestGame.mc().stop();
        Map<String, Boolean> allOff = new HashMap<>();
        // The narration plugin is left out because only TestPlugin instances write to
        // ENABLED_STATES; every other listed plugin must have been told false.
        ids.stream().filter(id -> !id.equals(WatcherHUDNarrationPlugin.ID)).forEach(id -> allOff.put(id, false));
        assertEquals(allOff, ENABLED_STATES);

        // The first two in the order are the bundled narration plugin and the IMC plugin.
        // Registering them again lets the re-collection come out with the same ids in the same
        // order as before.
        before.subList(0, 2).forEach(WatcherHUDPluginManager::registerBundled);
        WatcherHUDPluginManager.collectPlugins();
        assertEquals(ids, ids());
        // BROKEN's onRegistered throws again, so it must stay off and its provider must add no
        // line.
        assertFalse(WatcherHUDPluginManager.isEnabled(BROKEN));
        assertFalse(PluginsTest.lookAtTestBlock().contains("Broken line"));
    }
}
