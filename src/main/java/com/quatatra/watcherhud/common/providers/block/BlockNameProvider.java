package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * BlockNameProvider — always shows the block's translated name in bold.
 * Priority 0.
 * Optionally shows the block's registry id below in dark gray.
 */
public class BlockNameProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 0; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        // No config gate: the name line is added for every block that reaches this provider.
        Block block = accessor.getState().m_60734_();

        // Main block name (bold)
        tooltip.add(Component.m_237115_(block.m_7705_())
                .m_130940_(ChatFormatting.BOLD));

        // Optional registry id in dark gray
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        // The id line needs both a registry key and showModName; the whole id is shown, not just
        // its namespace.
        if (id != null && WatcherHUDConfig.CLIENT.showModName.get()) {
            tooltip.add(Component.m_237113_(id.toString())
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
