/*
 * Keeps a bounded, thread-safe queue of chat components waiting to be shown as plugin notices.
 * Callers add with notify, and a consumer drains with poll until isEmpty is true; clear drops
 * everything pending. Nothing is added while notifications are switched off in the client config.
 */
package com.quatatra.watcherhud;

import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.chat.Component;

public final class WatcherHUDNotifications {

    private WatcherHUDNotifications() {}

    private static final Queue<Component> PENDING = new ConcurrentLinkedQueue<>();
    /**
     * Once 32 messages are pending, each new one is dropped; the oldest are kept.
     */
    private static final int MAX_QUEUE = 32;

    public static void notify(Component message) {
        if (message == null) return;
        if (!isEnabled()) return;
        if (PENDING.size() >= MAX_QUEUE) return;
        PENDING.offer(message);
    }

    public static Component poll() {
        // Returns null when nothing is pending.
        return PENDING.poll();
    }

    public static boolean isEmpty() {
        return PENDING.isEmpty();
    }

    public static void clear() {
        PENDING.clear();
    }

    private static boolean isEnabled() {
        try {
            return WatcherHUDConfig.CLIENT.pluginNotifications.get();
        } catch (Throwable t) {
            return true; // safe default if config not yet registered
        }
    }
}
