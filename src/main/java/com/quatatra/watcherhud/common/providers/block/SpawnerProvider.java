/*
 * Names the entity type a spawner produces, taken from the type of the spawner's preview entity.
 * The registry id is preferred as the label, and the type's own name is the fallback. If the
 * preview entity or its type is null, no line is added.
 */
package com.quatatra.watcherhud.common.providers.block;

import com.quatatra.watcherhud.api.accessor.BlockAccessor;
import com.quatatra.watcherhud.api.provider.IBlockComponentProvider;
import com.quatatra.watcherhud.api.tooltip.ITooltip;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * SpawnerProvider — shows the entity type that a spawner will create.
 * Priority 300.
 */
public class SpawnerProvider implements IBlockComponentProvider {

    @Override public int getPriority() { return 300; }

    @Override
    public void appendTooltip(BlockAccessor accessor, ITooltip tooltip) {
        if (!(accessor.getBlockEntity() instanceof SpawnerBlockEntity spawner)) return;

        // The spawner's preview entity tells which type it spawns
        Entity preview = spawner.m_59801_().m_253067_(accessor.getLevel(),
                accessor.getLevel().m_213780_(), accessor.getPos());
        // Without a preview entity there is no type to report, so the method ends with no line.
        if (preview == null) return;

        EntityType<?> type = preview.m_6095_();
        if (type == null) return;

        // Resolve a display name from the registry
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);

        // A registry id renders as namespace:path, so a type registered as minecraft:zombie shows
        // "Spawns: minecraft:zombie". The type's own name is used only when the registry returns
        // no key.
        String name = id != null
                ? id.toString()
                : type.m_20676_().getString();

        tooltip.add(Component.m_237113_("Spawns: " + name)
                .m_130940_(ChatFormatting.RED));
    }
}
