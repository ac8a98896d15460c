/*
 * Shows a note block's note value, read from its block state and formatted against a fixed 24.
 * Other blocks add nothing.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * NoteBlockProvider — shows the note value (0–24, two full octaves).
 * Priority 300. Note value read from BlockState.
 */
public class NoteBlockProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 300; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        BlockState state = accessor.getState();
        if (!(state.m_60734_() instanceof NoteBlock)) return;

        // The property check comes before the read, so a state without this property adds no line.
        if (state.m_61138_(BlockStateProperties.f_61424_)) {
            int note = state.m_61143_(BlockStateProperties.f_61424_);
            // For example, a note value of 12 renders as "Note: 12/24".
            tooltip.add(Component.m_237113_("Note: " + note + "/24")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }
}
