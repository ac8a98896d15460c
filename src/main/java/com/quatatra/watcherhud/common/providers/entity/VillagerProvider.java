/*
 * For a villager, calls m_7141_ twice: once to take the string f_35600_ from its m_35571_, and
 * once to take the int m_35576_. It appends a gold line such as "Job: name (2)".
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;

public class VillagerProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof Villager villager)) return;
        String prof = villager.m_7141_().m_35571_().f_35600_();
        int level = villager.m_7141_().m_35576_();
        tooltip.add(Component.m_237113_("Job: " + prof + " (" + level + ")")
                .m_130940_(ChatFormatting.GOLD));
    }
}
