/*
 * Picks the tooltip icon for the targeted block. When fluid display is on and a fluid is found, it
 * uses a filled bucket; otherwise it uses the item form of the block. The fluid path returns as
 * soon as it sets an icon, so the block item is only the fallback. If neither path gives a usable
 * stack, this provider sets no icon.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

/**
 * BlockIconProvider -- sets the block item icon or fluid bucket icon.
 * Priority -1000.
 * Gated on: showIcon config, showLiquid for fluid-aware icons.
 */
public class BlockIconProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return -1000; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showIcon.get()) return;

        // Priority 1: fluid block icon (waterlogged or pure fluid)
        if (WatcherHUDConfig.CLIENT.showLiquid.get()) {
            FluidState fluid = accessor.getState().m_60819_();
            // When the state's own fluid is empty, the fluid is looked up again from the level at
            // the same position, as a second source.
            if (fluid.m_76178_()) fluid = accessor.getLevel().m_6425_(accessor.getPos());
            if (!fluid.m_76178_()) {
                // The fluid is wrapped with an amount of 1000 for the bucket lookup. A fluid that
                // yields an empty bucket stack falls through to the block item below.
                FluidStack stack = new FluidStack(fluid.m_76152_(), 1000);
                ItemStack bucket = FluidUtil.getFilledBucket(stack);
                if (!bucket.m_41619_()) {
                    tooltip.setIcon(bucket);
                    return;
                }
            }
        }

        // Priority 2: normal block item icon
        ItemStack item = new ItemStack(accessor.getState().m_60734_().m_5456_());
        // A block whose item stack is empty, or is the item compared here, gets no icon from this
        // provider.
        if (!item.m_41619_() && !item.m_150930_(Items.f_41852_)) {
            tooltip.setIcon(item);
        }
    }
}
