/*
 * For every entity, with no type check, appends the m_5446_ name in bold. When the entity type has
 * a key in ForgeRegistries.ENTITY_TYPES and showModName is on, it then adds a dark gray line with
 * that key's full namespace:path string.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityNameProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 0; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        Entity entity = accessor.getEntity();
        tooltip.add(entity.m_5446_().m_6881_().m_130940_(ChatFormatting.BOLD));

        // The key is looked up before the config check, so the lookup runs even when showModName
        // is off; a null key skips the line.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id != null && WatcherHUDConfig.CLIENT.showModName.get()) {
            tooltip.add(Component.m_237113_(id.toString()).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
