package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * RedstoneProvider — shows the redstone power a block receives and its comparator output.
 * Priority 150.
 * Gated on: showRedstone config.
 */
public class RedstoneProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 150; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showRedstone.get()) return;

        // Strongest signal reaching the block from its neighbours
        int power = accessor.getLevel().m_277086_(accessor.getPos());
        // Comparator output of the block; both values are shown
        int output = accessor.getState().m_60674_(
                accessor.getLevel(), accessor.getPos());

        // Skipped only when both are zero: power 0 with output 5 still shows "Redstone: 0 / out
        // 5".
        if (power == 0 && output == 0) return;

        tooltip.add(Component.m_237113_("Redstone: " + power + " / out " + output)
                .m_130940_(ChatFormatting.RED));
    }
}
