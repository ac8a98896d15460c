package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginManager;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingWritesConfigsMigratesAndRegistersNetworkProvidersAndNarration() {
        TestGame.mc();
        for (String f : List.of("watcherhud-client.toml", "watcherhud-common.toml", "watcherhud-plugins.toml")) {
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
}
