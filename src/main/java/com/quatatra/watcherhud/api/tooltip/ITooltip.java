/*
 * Defines the sink that component providers write into. Text lines can be added in several forms:
 * plain, with a TextStyle, as a key/value pair, through a translation key, or through addDetailed.
 * The sink also holds an icon stack, a preview entity and a list of container items. addBlank and
 * addSeparator are default methods built on add, so an implementation only has to supply the
 * abstract methods.
 */
package com.quatatra.watcherhud.api.tooltip;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ITooltip {

    void add(Component component);

    void addStyled(Component component, TextStyle style);

    void addPair(String key, Component value);

    void addTranslatable(String key, Object... args);

    void addDetailed(Component component);

    default void addBlank() {
        add(Component.m_237113_(""));
    }

    default void addSeparator() {
        add(Component.m_237113_("\u00a78\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"));
    }

    void setIcon(ItemStack stack);

    ItemStack getIcon();

    void setPreviewEntity(LivingEntity entity);

    LivingEntity getPreviewEntity();

    void setContainer(List<ItemStack> items);

    List<ItemStack> getContainer();

    int size();

    boolean isDetailed();
}
