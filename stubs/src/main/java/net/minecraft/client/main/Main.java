// Stand-in for Minecraft's launcher (the host game; see STAND-IN.md): loads the mods, plays one short session.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public final class Main {

    private static final int KEY_KP_0 = 320;

    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        // Only a "--gameDir" given as the first two arguments is read here, and "run" is used
        // otherwise, unlike Minecraft's launcher, which parses many options in any order and opens
        // a game window; this stub instead plays one scripted session and returns.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run").toAbsolutePath();
        Path shots = gameDir.resolve("screenshots");
        Minecraft mc = new Minecraft();
        ModLoader.loadMods(gameDir);

        mc.startWorld("Player", 0.5, 64, 0.5);
        Level level = mc.f_91073_;
        BlockPos chestPos = new BlockPos(0, 64, 3);
        level.setBlock(chestPos, Blocks.CHEST.m_49966_());
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(chestPos);
        chest.m_6836_(0, new ItemStack(Items.DIAMOND, 5));
        chest.m_6836_(1, new ItemStack(Items.COAL));
        chest.m_6836_(4, new ItemStack(Items.IRON_INGOT, 12));
        BlockPos furnacePos = new BlockPos(3, 64, 0);
        level.setBlock(furnacePos, Blocks.FURNACE.m_49966_());
        FurnaceBlockEntity furnace = (FurnaceBlockEntity) level.m_7702_(furnacePos);
        furnace.m_6836_(0, new ItemStack(Items.RAW_IRON, 8));
        furnace.m_6836_(1, new ItemStack(Items.COAL, 3));
        Cow cow = level.addFreshEntity(EntityType.COW.create(level));
        cow.setPos(-2.5, 64, 0.5);
        cow.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1250));

        look(mc, "chest", Vec3.m_82512_(chestPos), shots);
        look(mc, "furnace", Vec3.m_82512_(furnacePos), shots);
        look(mc, "cow", cow.position().m_82549_(new Vec3(0, 0.7, 0)), shots);

        mc.pressKey(KEY_KP_0);
        mc.releaseKey(KEY_KP_0);
        show(mc, "config screen", shots.resolve("config.png"));
        mc.pressKey(Minecraft.KEY_ESCAPE);
        System.out.println("Screen after Esc: " + mc.f_91080_);
        mc.logout();
        mc.stop();
    }

    /** Aims at a point, lets the server answer, then draws and prints what the HUD shows. */
    private static void look(Minecraft mc, String name, Vec3 target, Path shots) throws InterruptedException {
        mc.f_91074_.lookAt(target);
        mc.tick();
        mc.renderFrame(0, 0);
        mc.tick();
        Thread.sleep(250);
        show(mc, name, shots.resolve(name + ".png"));
    }

    private static void show(Minecraft mc, String name, Path png) {
        GuiGraphics g = mc.renderFrame(0, 0);
        System.out.println("== " + name + " ==");
        for (GuiGraphics.DrawnText t : g.drawnText()) System.out.println("  " + t.text());
        g.savePng(png);
        System.out.println("  (saved " + png + ")");
    }
}
