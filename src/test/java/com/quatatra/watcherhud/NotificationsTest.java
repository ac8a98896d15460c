/*
 * Checks that plugin notices queued in WatcherHUDNotifications reach the action bar one at a time
 * as the client ticks. drainNotices ticks the shared game until the queue is empty and then waits
 * out the last cooldown, so each test starts with nothing pending and no cooldown running. The
 * first test reads the whole action-bar log for the refusals the test mod's plugins cause at load.
 * The second queues two notices and checks that the cooldown holds the second back.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

/** Plugin notices reach the action bar through the client tick, one per 1.2 s. */
class NotificationsTest {

    private final Minecraft mc = TestGame.mc();

    /** Ticks until every queued notice has been shown and its 1.2 s have passed. */
    static void drainNotices() {
        // At most 400 ticks of about 100 ms each bounds the wait to roughly 40 s, so a queue that
        // never empties fails the assertTrue below instead of hanging the run.
        for (int i = 0; i < 400 && !WatcherHUDNotifications.isEmpty(); i++) {
            TestGame.MC.tick();
            sleep(100);
        }
        assertTrue(WatcherHUDNotifications.isEmpty());
        // 1300 ms is just over the 1.2 s cooldown of the last notice shown, so a notify made after
        // this shows on the very next tick.
        sleep(1300);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void refusedAndFailedPluginNoticesReachTheActionBar() {
        // The refusal notices were queued at load, so draining first guarantees every one of them
        // is in the log.
        drainNotices();
        List<String> shown = mc.actionBarLog();
        for (String notice : List.of("Plugin Test Future needs a newer WatcherHUD API",
                "Plugin Test Needy is missing a required plugin",
                "Plugin Test Cycle 1 is part of a dependency cycle",
                "Plugin Test Cycle 2 is part of a dependency cycle",
                "Plugin Test Broken failed to start")) {
            assertTrue(shown.contains(notice), notice + " not in " + shown);
        }
    }

    @Test
    void queuedNoticesShowOnePerCooldown() {
        drainNotices();
        WatcherHUDNotifications.notify(Component.m_237113_("First notice"));
        WatcherHUDNotifications.notify(Component.m_237113_("Second notice"));
        mc.tick();
        assertEquals("First notice", mc.actionBar());
        // A second tick inside the cooldown must keep the first notice; the 1250 ms sleep then
        // passes the 1.2 s, so the tick after it shows the second.
        mc.tick();
        assertEquals("First notice", mc.actionBar());
        sleep(1250);
        mc.tick();
        assertEquals("Second notice", mc.actionBar());
    }
}
