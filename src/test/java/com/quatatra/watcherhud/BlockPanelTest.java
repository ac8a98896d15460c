package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The block panel's name, coordinates, redstone, tool, break progress and liquid lines. */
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
        assertEquals(List.of("Dirt", "minecraft:dirt", "XYZ: 2, 65, 1"), lines.subList(0, 3));
        assertFalse(lines.stream().anyMatch(l -> l.startsWith("Rel:")), lines.toString());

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
        assertTrue(TestGame.lookAt(pos).contains("Redstone: 15 / out 0"));
    }

    @Test
    void toolLineNamesTheRightTool() {
        BlockPos pos = new BlockPos(1, 66, -2);
        TestGame.place(pos, Blocks.OAK_PLANKS.m_49966_());
        assertTrue(TestGame.lookAt(pos).contains("Tool: Wooden Axe"));
    }

    @Test
    void breakProgressGrowsWhileAttackingAndGoesOnRelease() {
        BlockPos pos = new BlockPos(-1, 65, -2);
        TestGame.place(pos, Blocks.DIRT.m_49966_());
        mc.mouseButton(0, true);
        List<String> lines;
        long most;
        try {
            long start = System.currentTimeMillis();
            lines = TestGame.lookAt(pos);
            most = System.currentTimeMillis() - start;
        } finally {
            mc.mouseButton(0, false);
        }
        String line = lines.stream().filter(l -> l.matches("Breaking: \\d+%")).findFirst().orElse(null);
        assertNotNull(line, lines.toString());
        // Dirt (hardness 0.5) by hand takes 0.75 s; lookAt attacks it for at least 250 ms.
        int pct = Integer.parseInt(line.substring(10, line.length() - 1));
        assertTrue(pct >= 33 && pct <= most * 100 / 750, line + " after at most " + most + " ms");

        mc.tick();
        List<String> after = TestGame.lookAt(pos);
        assertFalse(after.stream().anyMatch(l -> l.startsWith("Breaking")), after.toString());
    }

    @Test
    void liquidIsHiddenWhileShowLiquidIsOff() {
        BlockPos pos = new BlockPos(2, 64, -2);
        TestGame.place(pos, Blocks.WATER.m_49966_());
        assertEquals("Water", TestGame.lookAt(pos).get(0));

        boolean before = WatcherHUDConfig.CLIENT.showLiquid.get();
        WatcherHUDConfig.CLIENT.showLiquid.set(false);
        try {
            assertEquals(List.of(), TestGame.lookAt(pos));
        } finally {
            WatcherHUDConfig.CLIENT.showLiquid.set(before);
        }
    }
}
