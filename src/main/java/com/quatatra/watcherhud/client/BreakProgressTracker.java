/*
 * Estimates on the client how far the player has mined the block they are hitting. onClientTick
 * runs at the start of each client tick and records the targeted position and when hitting it
 * began. clear resets that state whenever nothing is being hit or a matching level unloads.
 * getProgress turns the elapsed time into a fraction of a time budget derived from the block's
 * hardness and the held stack.
 */
package com.quatatra.watcherhud.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watcherhud", value = Dist.CLIENT)
public final class BreakProgressTracker {

    private BreakProgressTracker() {}

    /**
     * lastPos, startTime and attacking are shared static state that only onClientTick and clear
     * write and that getProgress reads; startTime is a System.currentTimeMillis value.
     */
    private static BlockPos lastPos = null;
    private static long startTime = 0;
    private static boolean attacking = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.START) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            clear();
            return;
        }

        boolean nowAttacking = mc.f_91066_.f_92096_.m_90857_();
        BlockPos pos = null;
        if (nowAttacking && mc.f_91077_ instanceof BlockHitResult bhr) {
            pos = bhr.m_82425_();
        }

        // Releasing attack or looking away from a block resets everything, so returning to the
        // same block starts the timer from zero again.
        if (pos == null || !nowAttacking) {
            clear();
            return;
        }

        // The timer restarts only when the target changes, so holding attack on one block keeps
        // the original startTime and progress keeps growing.
        if (!pos.equals(lastPos)) {
            lastPos = pos.m_7949_();
            startTime = System.currentTimeMillis();
        }
        attacking = true;
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Only levels for which m_5776_ returns true reset the tracker.
        if (event.getLevel().m_5776_()) {
            clear();
        }
    }

    // Rough client-side estimate of how far the targeted block has been mined.
    public static float getProgress(BlockPos pos, Minecraft mc) {
        // Any position other than the one currently being hit reports 0.
        if (!attacking || lastPos == null || !lastPos.equals(pos)) {
            return 0f;
        }
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return 0f;
        }

        BlockState state = mc.f_91073_.m_8055_(pos);
        float hardness = state.m_60800_(mc.f_91073_, pos);
        // A negative hardness yields 0 rather than a progress figure.
        if (hardness < 0) {
            return 0f;
        }

        // The budget in seconds is 1.5 per hardness point, or 0.3 per point when m_41735_ on the
        // held stack accepts the state; for hardness 2 that gives 3 s, or 0.6 s with a matching
        // tool.
        float base = hardness * 1.5F;
        ItemStack tool = mc.f_91074_.m_21205_();
        if (tool.m_41735_(state)) {
            base = hardness * 0.3F;
        }

        // Elapsed milliseconds divided by the budget, capped at 1: with a 3 s budget, 1500 ms
        // gives 0.5 and 4000 ms gives 1.
        long elapsed = System.currentTimeMillis() - startTime;
        return Math.min(1f, (elapsed / (base * 1000f)));
    }

    private static void clear() {
        lastPos = null;
        attacking = false;
        startTime = 0;
    }
}
