/*
 * For any AbstractHorse, reads the attribute values Attributes.f_22288_ and f_22279_ through
 * m_21133_. It appends a green "Jump" line with two decimals and an aqua "Speed" line with three.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

public class HorseProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof AbstractHorse horse)) return;
        double jump = horse.m_21133_(Attributes.f_22288_);
        double speed = horse.m_21133_(Attributes.f_22279_);
        // %.2f rounds the double, so 0.7149 shows as "0.71"; %.3f below turns 0.33749 into
        // "0.337", and both use the default locale's decimal separator.
        tooltip.add(Component.m_237113_(String.format("Jump: %.2f", jump)).m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_(String.format("Speed: %.3f", speed)).m_130940_(ChatFormatting.AQUA));
    }
}
