/*
 * For a living entity, appends one light purple line per entry in the collection from m_21220_, in
 * that collection's iteration order. Each line gives the effect's name string and a
 * minutes:seconds duration. An entity with no entries adds nothing.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class EntityEffectsProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof LivingEntity living)) return;
        Collection<MobEffectInstance> effects = living.m_21220_();
        if (effects.isEmpty()) return;

        for (MobEffectInstance eff : effects) {
            String name = eff.m_19544_().m_19482_().getString();
            int seconds = eff.m_19557_() / 20;
            // Minutes are left unpadded and seconds are zero-padded to two digits, so 75 seconds
            // shows as "1:15", 65 as "1:05" and 3600 as "60:00".
            String duration = seconds / 60 + ":" + String.format("%02d", seconds % 60);
            tooltip.add(Component.m_237113_(name + " " + duration).m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }
}
