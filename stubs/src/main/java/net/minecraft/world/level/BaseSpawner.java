// Stand-in for Minecraft's mob spawner logic (the host game; see STAND-IN.md).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Knows which entity type it spawns and keeps one entity of it for display. */
public class BaseSpawner {

    private EntityType<?> type;
    private Entity display;

    public void setEntityId(EntityType<?> type) {
        this.type = type;
        this.display = null;
    }

    /** getOrCreateDisplayEntity: made on first use; null when no type is set. */
    public Entity m_253067_(Level level, RandomSource random, BlockPos pos) {
        if (display == null && type != null) display = type.create(level);
        return display;
    }
}
