/*
 * When the showIcon client config option is on, passes a living entity to the tooltip as its
 * preview entity; it adds no text.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.world.entity.LivingEntity;

public class EntityIconProvider implements IEntityComponentProvider {

    /**
     * At -1000, this is the lowest priority among the providers in this package.
     */
    @Override
    public int getPriority() { return -1000; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        // The option is read on every call rather than cached, so a changed value applies to the
        // next tooltip built.
        if (!WatcherHUDConfig.CLIENT.showIcon.get()) return;
        if (accessor.getEntity() instanceof LivingEntity living) {
            tooltip.setPreviewEntity(living);
        }
    }
}
