/*
 * Immutable description of one on/off option a plugin declares; the shorter factory fills in an
 * empty description, and defaultValue decides the toggle's state until config overrides it.
 */
package com.quatatra.watcherhud.api.plugin;

public record PluginToggle(String id, String displayName, String description, boolean defaultValue) {

    public static PluginToggle of(String id, String displayName, boolean defaultValue) {
        return new PluginToggle(id, displayName, "", defaultValue);
    }

    public static PluginToggle of(String id, String displayName, String description, boolean defaultValue) {
        return new PluginToggle(id, displayName, description, defaultValue);
    }
}
