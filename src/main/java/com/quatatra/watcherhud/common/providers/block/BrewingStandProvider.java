/*
 * Lists a brewing stand's fuel slot and the stacks in its first three slots, reading them straight
 * from the block entity on each call. Nothing is added when the targeted block entity is not a
 * brewing stand.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

/**
 * BrewingStandProvider — shows remaining fuel (blaze powder) and the potions inside.
 * Priority 300.
 */
public class BrewingStandProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 300; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getBlockEntity() instanceof BrewingStandBlockEntity brew)) return;

        // Slot 4 is the fuel (blaze powder)
        ItemStack fuel = brew.m_8020_(4);
        if (!fuel.m_41619_()) {
            tooltip.add(Component.m_237113_("Fuel: " + fuel.m_41613_())
                    .m_130940_(ChatFormatting.GOLD));
        }

        // Slots 0–2: show potion names if present
        for (int i = 0; i < 3; i++) {
            // Each filled slot adds its own line. Up to three potion lines follow the fuel line,
            // in slot order 0, 1, 2, and empty slots leave no gap.
            ItemStack potion = brew.m_8020_(i);
            if (!potion.m_41619_()) {
                tooltip.add(potion.m_41786_().m_6881_()
                        .m_130940_(ChatFormatting.LIGHT_PURPLE));
            }
        }
    }
}
