/*
 * Adds beehive lines to the block tooltip. It takes a bee count from the client-side data cache,
 * keyed by the block's position, and a honey level from the block state. Nothing is added when
 * container display is switched off, when the block is not a beehive, or when the cache has no
 * entry for this position.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.client.ClientDataCache;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * BeehiveProvider — shows bee count and honey level for BeehiveBlock.
 * Priority 300.
 * Bee count comes from ClientDataCache.
 * Honey level (0–5) comes directly from state.
 * "Show containers" config gate applies.
 */
public class BeehiveProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 300; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showContainers.get()) return;

        BlockState state = accessor.getState();
        if (!(state.m_60734_() instanceof BeehiveBlock)) return;

        ClientDataCache.Entry data = ClientDataCache.get(accessor.getPos());
        // A missing cache entry ends the method before the state is read, so even the honey line
        // waits until data for this position has arrived.
        if (data == null) return;

        // A count of zero adds no bee line at all, but the honey line below still follows.
        if (data.beeCount > 0) {
            tooltip.add(Component.m_237113_("Bees: " + data.beeCount).m_130940_(ChatFormatting.YELLOW));
        }

        // Honey level read directly from state (0–5)
        if (state.m_61138_(BlockStateProperties.f_61421_)) {
            int honey = state.m_61143_(BlockStateProperties.f_61421_);
            // The level is shown against a fixed maximum of 5, so a level of 3 renders as "Honey:
            // 3/5".
            tooltip.add(Component.m_237113_("Honey: " + honey + "/5").m_130940_(ChatFormatting.GOLD));
        }
    }
}
