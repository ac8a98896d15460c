package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

/**
 * FluidProvider — adds no lines of its own; fluids are shown as the icon by BlockIconProvider.
 * Priority 50. Gated on: showLiquid.
 */
public class FluidProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 50; }

    /**
     * Adds no content in either branch; fluid icons come from BlockIconProvider under the same
     * showLiquid toggle.
     */
    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showLiquid.get()) return;
    }
}
