package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;
import com.quatatra.watcherhud.client.ClientDataCache;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;

/**
 * ContainerProvider — shows items inside chests, barrels, and similar containers.
 * Priority 300. Uses client-side ClientDataCache.
 * Gated on showContainers config.
 */
public class ContainerProvider implements IBlockComponentProvider {

    /**
     * Returns 300, matching BeehiveProvider.
     */
    @Override
    public int getPriority() {
        return 300;
    }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!WatcherHUDConfig.CLIENT.showContainers.get()) return;

        // Only show for known container-like block entities
        BlockEntity be = accessor.getBlockEntity();
        // EnderChestBlockEntity is accepted by its own check beside Container.
        boolean isContainer = be instanceof Container
                || be instanceof EnderChestBlockEntity;
        if (!isContainer) return;

        ClientDataCache.Entry data = ClientDataCache.get(accessor.getPos());
        // No cache entry adds nothing, while an entry with no items adds "Empty", so the two cases
        // look different.
        if (data == null) return;

        // Hand the cached item list to the tooltip, an empty one too, so an old grid goes.
        if (data.items.isEmpty()) {
            tooltip.add(Component.m_237113_("Empty").m_130940_(ChatFormatting.GRAY));
        }
        tooltip.setContainer(data.items);
    }
}
