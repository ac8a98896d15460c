/*
 * For an item frame, reads its stack with m_31822_. When m_41619_ is true it appends a gray
 * "Empty" line; otherwise it appends a gray "Contains: " line with the stack's m_41786_ component
 * and sets that stack as the tooltip icon.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;

public class ItemFrameProvider implements IEntityComponentProvider {

    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof ItemFrame frame)) return;
        ItemStack item = frame.m_31822_();
        if (item.m_41619_()) {
            tooltip.add(Component.m_237113_("Empty").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237113_("Contains: ").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(item.m_41786_()));
            // Only the non-empty branch sets an icon, so this provider never touches the icon for
            // an empty frame.
            tooltip.setIcon(item);
        }
    }
}
