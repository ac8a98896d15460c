package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.CommandBlockEntity;

/**
 * CommandBlockProvider — shows the command text stored in a CommandBlockEntity.
 * Priority 300. Truncated to 40 chars in simple mode; full text in detailed mode.
 */
public class CommandBlockProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 300; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        // No config gate applies to command text.
        if (!(accessor.getBlockEntity() instanceof CommandBlockEntity cb)) return;

        String cmd = cb.m_59141_().m_45438_();
        // An empty command still adds a line so the entry is not blank; the detailed line is
        // skipped.
        if (cmd.isEmpty()) {
            tooltip.add(Component.m_237113_("No command").m_130940_(ChatFormatting.GRAY));
            return;
        }

        // Show truncated in simple mode
        String display = cmd.length() > 40 ? cmd.substring(0, 40) + "..." : cmd;
        // A 50-char command shows its first 40 chars plus "..." (43 in all); 40 or fewer pass
        // unchanged, so detailed mode repeats them.
        tooltip.add(Component.m_237113_(display).m_130940_(ChatFormatting.LIGHT_PURPLE));

        // Full command in detailed mode
        tooltip.addDetailed(Component.m_237113_(cmd).m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
