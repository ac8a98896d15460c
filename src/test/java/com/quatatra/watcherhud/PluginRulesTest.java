package com.quatatra.watcherhud;

import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.A;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.B;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.BROKEN;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.CYCLE_1;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.CYCLE_2;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.D;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.FUTURE;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.IMC;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.MAIN;
import static com.quatatra.watcherhud.testmod.WatcherHUDTestMod.NEEDY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** How the manager accepts, orders and refuses the test mod's plugins, all collected at load. */
class PluginRulesTest {

    @BeforeAll
    static void loadMods() {
        TestGame.mc();
    }

    private static List<String> ids() {
        return WatcherHUDPluginManager.getAllPlugins().stream().map(WatcherHUDPlugin::getPluginId).toList();
    }

    @Test
    void pluginsComeAfterTheirDependenciesThenByPriority() {
        // Registered as D(1, after A and a missing one), A(10, needs B), broken(1000), B(900), main(50);
        // the bundled and IMC ones come first.
        assertEquals(List.of(WatcherHUDNarrationPlugin.ID, IMC, MAIN, B, A, D, BROKEN), ids());
    }

    @Test
    void newerApiMissingRequirementAndCycleAreRejected() {
        Set<String> rejected = WatcherHUDPluginManager.getRejectedIds();
        for (String id : List.of(FUTURE, NEEDY, CYCLE_1, CYCLE_2)) {
            assertTrue(rejected.contains(id), id);
            assertFalse(WatcherHUDPluginManager.isEnabled(id), id);
        }
    }

    @Test
    void emptyIdAndDuplicateOfABundledIdAreIgnored() {
        assertFalse(ids().contains(""));
        assertInstanceOf(WatcherHUDNarrationPlugin.class, WatcherHUDPluginManager.get(WatcherHUDNarrationPlugin.ID));
    }

    @Test
    void throwingOnRegisteredLeavesThePluginDisabled() {
        assertFalse(WatcherHUDPluginManager.isEnabled(BROKEN));
        WatcherHUDPluginManager.applyPlugins();
        assertFalse(PluginsTest.lookAtTestBlock().contains("Broken line"));
    }
}
