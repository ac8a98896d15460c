// Stand-in for Minecraft's built-in registries (the host game; see STAND-IN.md).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {

    private BuiltInRegistries() {}

    public static final Registry<Block> BLOCK = new Registry<>();
    /** ITEM */
    public static final Registry<Item> f_257033_ = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
}
