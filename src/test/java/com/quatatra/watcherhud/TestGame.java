package com.quatatra.watcherhud;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * The mods loaded once for the whole run into the stand-in host, with the game directory in a
 * temporary folder, and a player standing at (0.5, 64, 0.5) in a fresh world.
 */
public final class TestGame {

    public static final int KP_0 = 320, KP_1 = 321, KP_2 = 322, KP_5 = 325;
    public static final Path GAME_DIR;
    public static final Minecraft MC;
    private static final List<BlockPos> PLACED = new ArrayList<>();

    static {
        try {
            GAME_DIR = Files.createTempDirectory("watcherhud-test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MC = new Minecraft();
        ModLoader.loadMods(GAME_DIR);
        MC.startWorld("Tester", 0.5, 64, 0.5);
    }

    private TestGame() {}

    public static Minecraft mc() { return MC; }

    /** Sets a block and remembers where, for clearPlaced. */
    public static BlockEntity place(BlockPos pos, BlockState state) {
        PLACED.add(pos);
        MC.f_91073_.setBlock(pos, state);
        return MC.f_91073_.m_7702_(pos);
    }

    /** Sets every block placed since the last call back to air. */
    public static void clearPlaced() {
        PLACED.forEach(p -> MC.f_91073_.setBlock(p, Blocks.AIR.m_49966_()));
        PLACED.clear();
    }

    public static <E extends Entity> E spawn(EntityType<E> type, double x, double y, double z) {
        E e = MC.f_91073_.addFreshEntity(type.create(MC.f_91073_));
        e.setPos(x, y, z);
        return e;
    }

    /**
     * Looks away first so the HUD forgets its last target, then at the point; ticks, draws, lets
     * the server answer, waits out the HUD's refresh and returns the strings of the next frame.
     */
    public static List<String> lookAt(Vec3 target) {
        MC.f_91074_.lookAt(MC.f_91074_.m_146892_().m_82549_(new Vec3(0, 10, 0)));
        MC.tick();
        MC.renderFrame(0, 0);
        MC.f_91074_.lookAt(target);
        MC.tick();
        MC.renderFrame(0, 0);
        MC.tick();
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return frame();
    }

    public static List<String> lookAt(BlockPos pos) { return lookAt(Vec3.m_82512_(pos)); }

    /** The strings one frame draws. */
    public static List<String> frame() {
        return texts(MC.renderFrame(0, 0));
    }

    public static List<String> texts(GuiGraphics g) {
        return g.drawnText().stream().map(GuiGraphics.DrawnText::text).toList();
    }

    public static void press(int key) {
        MC.pressKey(key);
        MC.releaseKey(key);
    }

    public static String readConfig(String fileName) {
        try {
            return Files.readString(GAME_DIR.resolve("config").resolve(fileName));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
