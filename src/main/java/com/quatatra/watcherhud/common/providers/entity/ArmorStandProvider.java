/*
 * Lists what an armor stand wears. For each of four slots it reads the stand's stack with m_6844_,
 * and when m_41619_ is false for that stack it appends one line: a gray label and colon followed
 * by the stack's m_41786_ component. Entities that are not armor stands add nothing.
 */
package com.quatatra.watcherhud.common.providers.entity;

import com.quatatra.watcherhud.api.accessor.EntityAccessor;
import com.quatatra.watcherhud.api.provider.IEntityComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;

public class ArmorStandProvider implements IEntityComponentProvider {

    /**
     * Paired with LABELS by index, so both arrays must keep the same length and order; SLOTS[1] is
     * shown as "Chest".
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };
    private static final String[] LABELS = {"Head", "Chest", "Legs", "Feet"};

    /**
     * Shares priority 200 with six other providers in this package.
     */
    @Override
    public int getPriority() { return 200; }

    @Override
    public void appendTooltip(EntityAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getEntity() instanceof ArmorStand stand)) return;
        for (int i = 0; i < SLOTS.length; i++) {
            ItemStack stack = stand.m_6844_(SLOTS[i]);
            if (!stack.m_41619_()) {
                tooltip.add(Component.m_237113_(LABELS[i] + ": ").m_130940_(ChatFormatting.GRAY)
                        .m_7220_(stack.m_41786_()));
            }
        }
    }
}
