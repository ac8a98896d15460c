/*
 * Adds the targeted block's position to the tooltip when coordinates are enabled. The absolute
 * coordinates always appear, and an offset from the player's block position is added as a
 * detailed-only line.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * BlockCoordsProvider — shows absolute and relative block coordinates.
 * Priority 100.
 * Gated on: showCoordinates config.
 */
public class BlockCoordsProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 100; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showCoordinates.get()) return;

        BlockPos pos    = accessor.getPos();

        // Position: absolute
        tooltip.add(Component.m_237113_("XYZ: "
                        + pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_())
                .m_130940_(ChatFormatting.GRAY));

        // Each part of the offset is the block coordinate minus the player's. A block at 10, 64,
        // -5 seen by a player at 12, 63, -5 shows "Rel: -2, 1, 0".
        BlockPos player = accessor.getPlayer().m_20183_();

        // Relative to the player: detailed mode only
        tooltip.addDetailed(Component.m_237113_("Rel: "
                        + (pos.m_123341_() - player.m_123341_()) + ", "
                        + (pos.m_123342_() - player.m_123342_()) + ", "
                        + (pos.m_123343_() - player.m_123343_()))
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
