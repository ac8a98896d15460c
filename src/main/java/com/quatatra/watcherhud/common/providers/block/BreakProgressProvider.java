package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.client.BreakProgressTracker;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * BreakProgressProvider — shows block breaking progress as a percentage.
 * Priority 550.
 * Gated on: showBreakProgress config.
 * Only appears while the player is actively breaking the targeted block.
 */
public class BreakProgressProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 550; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showBreakProgress.get()) return;

        float progress = BreakProgressTracker.getProgress(
                accessor.getPos(), Minecraft.m_91087_());
        // Values at or below 0.01 add nothing, so an idle or barely started break shows no line.
        if (progress <= 0.01f) return;

        // The cast truncates: 0.456 shows 45% and 0.999 shows 99%.
        int pct = (int)(progress * 100);
        tooltip.add(Component.m_237113_("Breaking: " + pct + "%")
                .m_130940_(ChatFormatting.RED));
    }
}
