/*
 * Collects plugins offered by other mods while the event is posted; register drops nulls, and
 * getPlugins returns the live list itself.
 */
package com.quatatra.watcherhud.api.plugin;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class WatcherHUDPluginRegisterEvent extends Event {

    private final List<WatcherHUDPlugin> plugins = new ArrayList<>();

    public void register(WatcherHUDPlugin plugin) {
        if (plugin != null) plugins.add(plugin);
    }

    public List<WatcherHUDPlugin> getPlugins() { return plugins; }
}
