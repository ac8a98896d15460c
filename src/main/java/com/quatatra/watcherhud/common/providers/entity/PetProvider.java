/*
 * For a TamableAnimal for which m_21824_ is true, asks m_269323_ for an owner. If that returns a
 * non-null LivingEntity, it appends a light purple "Owner: " line with the string from the owner's
 * m_7755_.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class PetProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof TamableAnimal pet)) return;
        if (!pet.m_21824_()) return;
        LivingEntity owner = pet.m_269323_();
        // A null owner adds no line at all rather than a placeholder, so a pet whose owner cannot
        // be found looks the same as an untamed one.
        if (owner != null) {
            tooltip.add(Component.m_237113_("Owner: " + owner.m_7755_().getString())
                    .m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }
}
