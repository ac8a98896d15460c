/*
 * Gives other mods a static entry point for the version and id constants, the plugin manager and
 * key binding singletons, key tracking and enabled-state queries. Each method delegates to
 * WatcherHUDPluginManager, WatcherHUDKeyBindings or WatcherHUDApiVersion and keeps no state of its
 * own.
 */
package com.quatatra.watcherhud.api;

import com.quatatra.watcherhud.api.keybind.WatcherHUDKeyBindings;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;

import net.minecraft.client.KeyMapping;

public final class WatcherHUDApi {
    private WatcherHUDApi() {}

    public static int version() { return WatcherHUDApiVersion.CURRENT; }
    public static String modId() { return WatcherHUDApiVersion.MOD_ID; }

    public static WatcherHUDPluginManager plugins() { return WatcherHUDPluginManager.INSTANCE; }

    public static WatcherHUDKeyBindings keybinds() { return WatcherHUDKeyBindings.INSTANCE; }

    /**
     * Always true, because any caller that reaches this method already has the class loaded.
     */
    public static boolean isLoaded() { return true; }

    // ── Toggle-aware binder ───────────────────────────────

    public static void trackKeybind(KeyMapping mapping, WatcherHUDPlugin plugin) {
        // Ties the mapping to the plugin's id, so WatcherHUDKeyBindings gates it while that plugin
        // is off; a null mapping or plugin is ignored.
        WatcherHUDKeyBindings.track(mapping, plugin);
    }

    public static void trackKeybind(KeyMapping mapping, String pluginId) {
        WatcherHUDKeyBindings.track(mapping, pluginId);
    }

    // ── Direct state query ────────────────────────────────

    public static boolean isPluginEnabled(String pluginId) {
        return WatcherHUDPluginManager.isEnabled(pluginId);
    }

    public static boolean isToggleEnabled(String pluginId, String toggleId) {
        return WatcherHUDPluginManager.isToggleEnabled(pluginId, toggleId);
    }
}
