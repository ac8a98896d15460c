/*
 * For an ageable mob for which m_6162_ is true, appends a green "Baby: Ns" line built from the
 * value of m_146764_; all other entities add nothing.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.AgeableMob;

public class EntityBreedingProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 250; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof AgeableMob mob)) return;
        if (!mob.m_6162_()) return; // only babies
        int age = mob.m_146764_();
        // Math.abs makes the shown count non-negative whatever the sign of age, so -1200 and 1200
        // both give 60.
        int seconds = Math.abs(age) / 20;
        tooltip.add(Component.m_237113_("Baby: " + seconds + "s").m_130940_(ChatFormatting.GREEN));
    }
}
