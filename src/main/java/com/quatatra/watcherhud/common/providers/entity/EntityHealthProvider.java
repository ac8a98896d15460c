/*
 * For a living entity, appends a red "HP: current / max" line from m_21223_ and m_21233_, then an
 * aqua "Armor: N" line only when m_21230_ is positive.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class EntityHealthProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 100; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof LivingEntity living)) return;
        float hp = living.m_21223_();
        float max = living.m_21233_();
        // %.1f rounds each float to one decimal, so 19.96 shows as "20.0"; String.format uses the
        // default locale, so the decimal separator may be a comma.
        tooltip.add(Component.m_237113_(String.format("HP: %.1f / %.1f", hp, max))
                .m_130940_(ChatFormatting.RED));
        int armor = living.m_21230_();
        // An armor value of zero or less leaves out the armor line entirely.
        if (armor > 0) {
            tooltip.add(Component.m_237113_("Armor: " + armor).m_130940_(ChatFormatting.AQUA));
        }
    }
}
