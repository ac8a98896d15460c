/*
 * Defines one Forge spec with four string lists under a plugins section: plugin IDs and
 * pluginId:toggleId entries switched off, and the same two kinds switched on where they default to
 * off. Each list may be empty, starts as a new empty ArrayList, and accepts only String elements.
 * The holder and spec come from a single configure call, as in WatcherHUDConfig.
 */
package com.quatatra.watcherhud.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

import org.apache.commons.lang3.tuple.Pair;

public final class WatcherHUDPluginsConfig {

    public static final ForgeConfigSpec SPEC;
    public static final Config CONFIG;

    static {
        Pair<Config, ForgeConfigSpec> pair =
                new ForgeConfigSpec.Builder().configure(Config::new);
        SPEC = pair.getRight();
        CONFIG = pair.getLeft();
    }

    private WatcherHUDPluginsConfig() {}

    public static final class Config {

        // Persisted plugin enable/disable state lives here
        public final ConfigValue<List<? extends String>> disabled;
        public final ConfigValue<List<? extends String>> disabledToggles;
        public final ConfigValue<List<? extends String>> enabled;
        public final ConfigValue<List<? extends String>> enabledToggles;

        Config(ForgeConfigSpec.Builder b) {
            b.comment("Plugin system")
             .push("plugins");

            // The validator checks only the element type, so any string, whatever its form,
            // passes.
            disabled = b.comment("IDs of disabled plugins")
                        .defineListAllowEmpty("disabled",
                            ArrayList::new,
                            o -> o instanceof String);

            // Each entry is stored as one string; nothing here splits it or checks for the colon.
            disabledToggles = b.comment("IDs of disabled plugin toggles, formatted as pluginId:toggleId")
                        .defineListAllowEmpty("disabled_toggles",
                            ArrayList::new,
                            o -> o instanceof String);

            // Only what is off by default is listed here; a disabled entry still wins.
            enabled = b.comment("IDs of plugins turned on that are off by default")
                        .defineListAllowEmpty("enabled",
                            ArrayList::new,
                            o -> o instanceof String);

            enabledToggles = b.comment("Plugin toggles turned on that are off by default, formatted as pluginId:toggleId")
                        .defineListAllowEmpty("enabled_toggles",
                            ArrayList::new,
                            o -> o instanceof String);

            b.pop();
        }
    }
}
