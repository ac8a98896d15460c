package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.state.BlockState;

/**
 * ToolProvider — displays the first tiered tool that is correct for harvesting the block.
 * Priority 500. Gated on: showTool config.
 * Skipped for air.
 */
public class ToolProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 500; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showTool.get()) return;

        BlockState state = accessor.getState();
        // Air is skipped, as the class note states.
        if (state.m_60795_()) return;

        // Check all registered items for a suitable tool
        for (Item entry : BuiltInRegistries.f_257033_) {
            // Only TieredItem entries count; the first in registry iteration order that passes
            // wins, so that order decides which tier is named.
            if (entry instanceof TieredItem ti
                    && ti.isCorrectToolForDrops(new ItemStack(ti), state)) {
                tooltip.add(Component.m_237113_("Tool: ").m_7220_(ti.m_41466_())
                        .m_130940_(ChatFormatting.GRAY));
                // Returns after one match, so at most one line; blocks no tiered tool fits add
                // nothing.
                return;
            }
        }
    }
}
