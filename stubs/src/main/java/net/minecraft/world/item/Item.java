// Stand-in for Minecraft's item (the host game; see STAND-IN.md).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {

    @Override
    public Item m_5456_() { return this; }

    /** The translation key, from the registry id: item.namespace.path. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_257033_.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    /** getDescription */
    public Component m_41466_() { return Component.m_237115_(getDescriptionId()); }
}
