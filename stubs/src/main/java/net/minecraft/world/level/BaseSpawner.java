// Stand-in for Minecraft's mob spawner logic (the host game; see STAND-IN.md).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Knows which entity type it spawns and keeps one entity of it for display. */
public class BaseSpawner {

    private final BlockEntity owner;
    private EntityType<?> type;
    private Entity display;

    public BaseSpawner(BlockEntity owner) { this.owner = owner; }

    public void setEntityId(EntityType<?> type) {
        this.type = type;
        this.display = null;
    }

    /** The display entity, made on first use; null when no type is set. */
    public Entity getSpawnerEntity() {
        if (display == null && type != null) display = type.create(owner.m_58904_());
        return display;
    }
}
