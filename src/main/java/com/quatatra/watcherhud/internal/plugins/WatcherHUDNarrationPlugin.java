/*
 * Bundled plugin that returns fixed identity, display, description and priority values and
 * registers nothing, leaving both the block and entity provider registries unchanged when its
 * register methods are called.
 */
package com.quatatra.watcherhud.internal.plugins;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;

/**
 * Internal placeholder plugin that represents the bundled narration toggle.
 */
public class WatcherHUDNarrationPlugin implements WatcherHUDPlugin {

    public static final String ID = "watcherhud:narration";

    @Override
    public String getPluginId() {
        return ID;
    }

    @Override
    public String getDisplayName() {
        return "Narration";
    }

    @Override
    public String getDescription() {
        return "Text-to-speech for KP_5";
    }

    @Override
    public int getPriority() {
        // A constant 200; how it ranks against other plugins depends on code that compares
        // priorities.
        return 200;
    }

    @Override
    public boolean isBundled() {
        return true;
    }

    @Override
    public void registerBlockProviders(BlockProviderRegistry registry) {
        // placeholder — no providers
    }

    @Override
    public void registerEntityProviders(EntityProviderRegistry registry) {
        // placeholder — no providers
    }
}
