/*
 * Checks what mod loading leaves behind: config files, the narration plugin and the default block
 * lines. It also checks that logging out clears per-world client state. The second test logs out
 * and starts a new world with the same player name and position, so tests run after it find the
 * world they expect.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingWritesConfigsMigratesAndRegistersNetworkProvidersAndNarration() {
        TestGame.mc();
        for (String f : List.of("watcherhud-client.toml", "watcherhud-common.toml", "watcherhud-plugins.toml")) {
            // Each of the three config files must exist as a regular file after loading.
            assertTrue(Files.isRegularFile(TestGame.GAME_DIR.resolve("config").resolve(f)), f);
        }
        assertTrue(TestGame.readConfig("watcherhud-client.toml").contains("configVersion = 1"));
        assertTrue(WatcherHUDPluginManager.isEnabled(WatcherHUDNarrationPlugin.ID));
        // The default providers name the block and give its registry id.
        BlockPos pos = new BlockPos(0, 64, 3);
        TestGame.place(pos, Blocks.STONE.m_49966_());
        List<String> lines = TestGame.lookAt(pos);
        assertEquals("Stone", lines.get(0));
        assertTrue(lines.contains("minecraft:stone"), lines.toString());
    }

    /** Ends with a fresh world and the player where TestGame put him, as the other tests expect. */
    @Test
    void logoutLeavesNoNoticeOrChestContentsForTheNextWorld() {
        Minecraft mc = TestGame.mc();
        BlockPos pos = new BlockPos(-3, 64, -1);
        ((Container) TestGame.place(pos, Blocks.CHEST.m_49966_())).m_6836_(0, new ItemStack(Items.DIAMOND, 5));
        // The chest's 5 diamonds are now cached on the client before logout.
        assertTrue(TestGame.lookAt(pos).contains("5"));
        // The notices queued at load are shown first, for NotificationsTest.
        NotificationsTest.drainNotices();
        // This notice is queued after the drain, so it could show later only if it survived the
        // logout.
        WatcherHUDNotifications.notify(Component.m_237113_("Old world notice"));
        mc.logout();

        mc.startWorld("Tester", 0.5, 64, 0.5);
        TestGame.place(pos, Blocks.CHEST.m_49966_());
        List<String> lines = TestGame.lookAt(pos);
        // At the same position in the new world, an empty chest must show "Empty", not the 5
        // cached from the old world.
        assertTrue(lines.contains("Empty") && !lines.contains("5"), lines.toString());
        NotificationsTest.drainNotices();
        assertFalse(mc.actionBarLog().contains("Old world notice"));
        // Called directly because this class has no AfterEach hook to remove the chest.
        TestGame.clearPlaced();
    }
}
