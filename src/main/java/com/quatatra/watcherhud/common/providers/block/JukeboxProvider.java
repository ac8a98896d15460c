/*
 * Shows the disc held in a jukebox as its item name, or "Empty" when no disc can be read.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;

/**
 * JukeboxProvider — shows the disc inside a JukeboxBlockEntity.
 * Priority 300.
 */
public class JukeboxProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 300; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        // The BlockEntity may be missing, so it is pattern-matched rather than cast.
        if (!(accessor.getState().m_60734_() instanceof JukeboxBlock)) return;

        // The block check above and this entity check are separate. A jukebox block without a
        // matching block entity still falls through to the "Empty" line.
        if (accessor.getBlockEntity() instanceof JukeboxBlockEntity jukebox) {
            ItemStack disc = jukebox.m_272036_();
            if (!disc.m_41619_()) {
                tooltip.add(disc.m_41786_().m_6881_()
                        .m_130940_(ChatFormatting.AQUA));
                // Returning here keeps the "Empty" line from being added after a disc name.
                return;
            }
        }

        // Reached both when the disc slot is empty and when the block entity is missing or of
        // another type.
        tooltip.add(Component.m_237113_("Empty").m_130940_(ChatFormatting.GRAY));
    }
}
