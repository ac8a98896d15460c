/*
 * Links key mappings to the ids of the plugins that own them, and answers press and hold queries
 * through the plugin manager's enabled state. track fills the owner map, untrack removes both the
 * owner and the cooldown stamp, and consumeClick and isDown report false while the owner is
 * disabled. A press on a disabled mapping sends the local player a message, at most once per two
 * seconds per mapping.
 */
package com.quatatra.watcherhud.api.keybind;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPlugin;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class WatcherHUDKeyBindings {

    private WatcherHUDKeyBindings() {}

    public static final WatcherHUDKeyBindings INSTANCE = new WatcherHUDKeyBindings();

    /**
     * Untracked mappings have no owner and are never gated.
     */
    private static final Map<KeyMapping, String> OWNERS = new ConcurrentHashMap<>();

    private static final Map<KeyMapping, Long> LAST_MESSAGE = new ConcurrentHashMap<>();
    private static final long MESSAGE_COOLDOWN_MS = 2000L;

    public static void track(KeyMapping mapping, WatcherHUDPlugin plugin) {
        if (mapping != null && plugin != null) {
            track(mapping, plugin.getPluginId());
        }
    }

    public static void track(KeyMapping mapping, String pluginId) {
        if (mapping == null || pluginId == null) {
            return;
        }
        // Calling this again for the same mapping replaces its owner.
        OWNERS.put(mapping, pluginId);
    }

    public static void untrack(KeyMapping mapping) {
        if (mapping == null) {
            return;
        }
        OWNERS.remove(mapping);
        LAST_MESSAGE.remove(mapping);
    }

    public static boolean isEnabled(KeyMapping mapping) {
        String owner = OWNERS.get(mapping);
        if (owner == null) {
            return true;
        }
        return WatcherHUDPluginManager.isEnabled(owner);
    }

    public static boolean consumeClick(KeyMapping mapping) {
        String owner = OWNERS.get(mapping);
        // While the owner is off, the mapping's m_90859_ is still called; a true result only
        // triggers the notice, and the method returns false.
        if (owner != null && !WatcherHUDPluginManager.isEnabled(owner)) {
            if (mapping.m_90859_()) {
                notifyDisabled(mapping, owner);
            }
            return false;
        }
        return mapping.m_90859_();
    }

    public static boolean isDown(KeyMapping mapping) {
        if (!isEnabled(mapping)) {
            return false;
        }
        return mapping.m_90857_(); // isDown() — delegate to original
    }

    private static void notifyDisabled(KeyMapping mapping, String ownerId) {
        long now = System.currentTimeMillis();
        Long last = LAST_MESSAGE.get(mapping);
        // The cooldown is per mapping: a notice at 1000 ms blocks one at 2500 ms (1500 < 2000),
        // but one at 3000 ms goes through.
        if (last != null && now - last < MESSAGE_COOLDOWN_MS) {
            return;
        }
        // The stamp is stored before the player check, so a press with no player still starts the
        // cooldown.
        LAST_MESSAGE.put(mapping, now);

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return; // guard — player may not exist during menu
        }

        WatcherHUDPlugin plugin = WatcherHUDPluginManager.get(ownerId);
        // Falls back to the raw id when no plugin is registered under it.
        String name = plugin != null ? plugin.getDisplayName() : ownerId;

        mc.f_91074_.m_5661_(
                Component.m_237110_("watcherhud.plugin.disabled_key", name),
                true);
    }
}
