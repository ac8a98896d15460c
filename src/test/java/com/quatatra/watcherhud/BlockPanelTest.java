/*
 * Checks the generic block panel lines and where the overlay draws them. Most tests place blocks,
 * aim with TestGame.lookAt and read the text lines; the placement test renders frames and compares
 * the drawn text positions. Tests that change shared state (the sneak flag, a mouse button, a
 * config value or the client config file) put it back in a finally block so later tests see the
 * defaults. The AfterEach hook removes placed blocks.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.DrawnText;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The block panel's name, coordinates, redstone, tool, break progress and liquid lines, and where
 * the overlay settings put it.
 */
class BlockPanelTest {

    private final Minecraft mc = TestGame.mc();

    @AfterEach
    void clearBlocks() {
        TestGame.clearPlaced();
    }

    @Test
    void nameIdAndCoordinatesWithRelativeOnlyWhileSneaking() {
        BlockPos pos = new BlockPos(2, 65, 1);
        TestGame.place(pos, Blocks.DIRT.m_49966_());
        List<String> lines = TestGame.lookAt(pos);
        // The first three lines must be name, registry id and absolute coordinates. While not
        // sneaking, no line may start with "Rel:".
        assertEquals(List.of("Dirt", "minecraft:dirt", "XYZ: 2, 65, 1"), lines.subList(0, 3));
        assertFalse(lines.stream().anyMatch(l -> l.startsWith("Rel:")), lines.toString());

        // Sneaking adds the relative line, which is the target minus the player's block: (2−0,
        // 65−64, 1−0) = 2, 1, 1.
        mc.f_91074_.setShiftKeyDown(true);
        try {
            // The player's block is (0, 64, 0).
            assertTrue(TestGame.lookAt(pos).contains("Rel: 2, 1, 1"));
        } finally {
            mc.f_91074_.setShiftKeyDown(false);
        }
    }

    @Test
    void redstoneNextToTheTargetShowsItsPower() {
        BlockPos pos = new BlockPos(-2, 64, 1);
        TestGame.place(pos, Blocks.STONE.m_49966_());
        TestGame.place(pos.m_121945_(Direction.DOWN), Blocks.REDSTONE_BLOCK.m_49966_());
        // The redstone block sits directly below the stone. The line must report 15 as the power
        // reaching the target and 0 as the target's own output.
        assertTrue(TestGame.lookAt(pos).contains("Redstone: 15 / out 0"));
    }

    @Test
    void toolLineNamesTheRightTool() {
        BlockPos pos = new BlockPos(1, 66, -2);
        TestGame.place(pos, Blocks.OAK_PLANKS.m_49966_());
        // The tool line names one specific item, here the wooden axe for oak planks.
        assertTrue(TestGame.lookAt(pos).contains("Tool: Wooden Axe"));
    }

    @Test
    void breakProgressGrowsWhileAttackingAndGoesOnRelease() {
        BlockPos pos = new BlockPos(-1, 65, -2);
        TestGame.place(pos, Blocks.DIRT.m_49966_());
        // Button 0 is held down so that lookAt attacks the aimed block. It is released in finally
        // even if lookAt throws, so no later test starts mid-attack.
        mc.mouseButton(0, true);
        List<String> lines;
        long most;
        try {
            long start = System.currentTimeMillis();
            lines = TestGame.lookAt(pos);
            // This is the longest time the attack can have run, and it gives the upper bound on
            // the percentage.
            most = System.currentTimeMillis() - start;
        } finally {
            mc.mouseButton(0, false);
        }
        String line = lines.stream().filter(l -> l.matches("Breaking: \\d+%")).findFirst().orElse(null);
        assertNotNull(line, lines.toString());
        // Dirt (hardness 0.5) by hand takes 0.75 s; lookAt attacks it for at least 250 ms.
        int pct = Integer.parseInt(line.substring(10, line.length() - 1));
        // Worked example: if lookAt took 400 ms, pct may be at most 400 * 100 / 750 = 53. The
        // lower bound of 33 is 250 ms out of the 750 ms break.
        assertTrue(pct >= 33 && pct <= most * 100 / 750, line + " after at most " + most + " ms");

        // After a tick with the button up, the progress line must be gone.
        mc.tick();
        List<String> after = TestGame.lookAt(pos);
        assertFalse(after.stream().anyMatch(l -> l.startsWith("Breaking")), after.toString());
    }

    @Test
    void liquidIsHiddenWhileShowLiquidIsOff() {
        BlockPos pos = new BlockPos(2, 64, -2);
        TestGame.place(pos, Blocks.WATER.m_49966_());
        // With showLiquid on, aiming at water gives "Water" as the first line.
        assertEquals("Water", TestGame.lookAt(pos).get(0));

        boolean before = WatcherHUDConfig.CLIENT.showLiquid.get();
        WatcherHUDConfig.CLIENT.showLiquid.set(false);
        try {
            // With it off, the panel has no lines at all, not merely no liquid line.
            assertEquals(List.of(), TestGame.lookAt(pos));
        } finally {
            WatcherHUDConfig.CLIENT.showLiquid.set(before);
        }
    }

    @Test
    void panelFollowsOffsetAndScaleFromTheFileAndHidesWhenOffOrGuiHidden() throws IOException {
        BlockPos pos = new BlockPos(2, 66, 2);
        TestGame.place(pos, Blocks.DIRT.m_49966_());
        // The test edits the real client TOML and reloads it, so the overlay reads these values
        // from the file. The original text is written back in finally.
        Path file = TestGame.GAME_DIR.resolve("config").resolve("watcherhud-client.toml");
        String original = Files.readString(file);
        TestGame.lookAt(pos);
        try {
            // The first drawn text serves as the reference point for the shifts below.
            DrawnText title = mc.renderFrame(0, 0).drawnText().get(0);
            writeAndReload(file, original.replace("offsetX = 0", "offsetX = 30").replace("offsetY = 0", "offsetY = 20"));
            DrawnText moved = mc.renderFrame(0, 0).drawnText().get(0);
            // Offsets of 30 and 20 must move that text by exactly 30 px on x and 20 px on y.
            assertEquals(List.of(title.x() + 30, title.y() + 20), List.of(moved.x(), moved.y()));

            // Lines are 10 apart, scaled about the panel's centre.
            writeAndReload(file, original.replace("scalePercent = 100", "scalePercent = 200"));
            List<DrawnText> scaled = mc.renderFrame(0, 0).drawnText();
            // Worked example: at 200 percent the 10 px gap between the first two lines becomes 20.
            assertEquals(20, scaled.get(1).y() - scaled.get(0).y());

            // The leading tab makes the replacement hit the indented enabled key and not some
            // other key that merely ends in "enabled".
            writeAndReload(file, original.replace("\tenabled = true", "\tenabled = false"));
            assertEquals(List.of(), TestGame.frame());
            writeAndReload(file, original);
            // This covers the GUI-hidden case from the test's name. With the file restored, this
            // flag alone must leave the frame empty.
            mc.f_91066_.f_92062_ = true;
            assertEquals(List.of(), TestGame.frame());
        } finally {
            mc.f_91066_.f_92062_ = false;
            writeAndReload(file, original);
        }
    }

    /**
     * Forge reloads the config by file name, so the new text takes effect without a restart.
     */
    private static void writeAndReload(Path file, String toml) throws IOException {
        Files.writeString(file, toml);
        ModLoader.reloadConfig(file.getFileName().toString());
    }
}
