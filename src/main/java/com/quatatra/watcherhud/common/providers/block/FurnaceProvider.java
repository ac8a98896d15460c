/*
 * Shows the contents of any furnace-type block entity as up to three labelled lines. The lines are
 * input, fuel and output, always in that order, and each is followed by the stack's name. Slots
 * are read directly from the block entity on every call, and an empty slot adds no line. Other
 * block entities add nothing.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

/**
 * FurnaceProvider — shows input, fuel, and output items in furnace-type blocks.
 * Priority 200. Reads the BlockEntity's slots directly.
 */
public class FurnaceProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 200; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getBlockEntity() instanceof AbstractFurnaceBlockEntity furnace)) return;

        // Slot 0 = input, 1 = fuel, 2 = output (AbstractFurnaceBlockEntity slot layout)
        ItemStack input  = furnace.m_8020_(0);
        ItemStack fuel   = furnace.m_8020_(1);
        ItemStack output = furnace.m_8020_(2);

        // The three labels each pad to eight characters with trailing spaces, so the appended item
        // names start after the same number of characters.
        if (!input.m_41619_())
            tooltip.add(Component.m_237113_("Input:  ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(input.m_41786_()));

        if (!fuel.m_41619_())
            tooltip.add(Component.m_237113_("Fuel:   ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(fuel.m_41786_()));

        if (!output.m_41619_())
            tooltip.add(Component.m_237113_("Output: ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(output.m_41786_()));
    }
}
