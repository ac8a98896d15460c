/*
 * Presses the mod's keypad keys through TestGame and checks the open screen, the flipped options,
 * the saved client config file and the narrator. The flip tests press each key twice, so the
 * option ends at the value it started with.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.client.config.ConfigScreen;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.Test;

/** The mod's keys as the player presses them. */
class KeysTest {

    private final Minecraft mc = TestGame.mc();

    @Test
    void kp0OpensTheConfigScreenAndEscClosesIt() {
        TestGame.press(TestGame.KP_0);
        try {
            assertInstanceOf(ConfigScreen.class, mc.f_91080_);
        } finally {
            // Esc is pressed in finally so a failed check doesn't leave the screen open for later
            // tests.
            mc.pressKey(Minecraft.KEY_ESCAPE);
        }
        assertNull(mc.f_91080_);
    }

    @Test
    void kp1FlipsAndSavesTheOverlay() {
        assertKeyFlipsAndSaves(TestGame.KP_1, WatcherHUDConfig.CLIENT.overlayEnabled, "enabled");
    }

    @Test
    void kp2FlipsAndSavesShowLiquid() {
        assertKeyFlipsAndSaves(TestGame.KP_2, WatcherHUDConfig.CLIENT.showLiquid, "showLiquid");
    }

    private static void assertKeyFlipsAndSaves(int key, ForgeConfigSpec.BooleanValue option, String name) {
        boolean before = option.get();
        // Worked example: starting from true, the first press must give false and the second true,
        // and the file is reread after each press.
        for (boolean expected : new boolean[] {!before, before}) {
            TestGame.press(key);
            assertEquals(expected, option.get());
            String file = TestGame.readConfig("watcherhud-client.toml");
            // The tab anchors the key name to the start of its TOML line.
            assertTrue(file.contains("\t" + name + " = " + expected), file);
        }
    }

    @Test
    void kp5AimedAtTheSkyNarratesNothing() {
        // Aims 10 blocks straight up from the eyes and ticks so the aim hits nothing. Narrating
        // then must not say "Air".
        mc.f_91074_.lookAt(mc.f_91074_.m_146892_().m_82549_(new Vec3(0, 10, 0)));
        mc.tick();
        TestGame.press(TestGame.KP_5);
        assertNotEquals("Air", mc.m_240477_().last());
    }

}
