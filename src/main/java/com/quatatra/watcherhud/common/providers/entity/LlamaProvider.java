/*
 * For a llama, appends one gold line "Strength: " followed by the value of m_30823_ turned into
 * text by string concatenation; any other entity adds nothing.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.horse.Llama;

public class LlamaProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof Llama llama)) return;
        tooltip.add(Component.m_237113_("Strength: " + llama.m_30823_()).m_130940_(ChatFormatting.GOLD));
    }
}
