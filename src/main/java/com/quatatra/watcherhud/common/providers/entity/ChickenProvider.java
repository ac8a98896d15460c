/*
 * For a chicken, appends one yellow line "Egg in: Ns", where N is the chicken's f_28231_ field
 * divided by 20; other entities add nothing.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.Chicken;

public class ChickenProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 300; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof Chicken chicken)) return;
        // Integer division truncates, so 39 gives 1 and any value from 0 to 19 gives 0.
        int seconds = chicken.f_28231_ / 20;
        tooltip.add(Component.m_237113_("Egg in: " + seconds + "s").m_130940_(ChatFormatting.YELLOW));
    }
}
