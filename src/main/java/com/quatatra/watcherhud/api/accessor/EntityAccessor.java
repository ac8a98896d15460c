package com.quatatra.watcherhud.api.accessor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Bundles the targeted entity and the player looking at it. The fields are final, but the
 * referenced objects are stored as given, not copied.
 */
public final class EntityAccessor {

    private final Entity entity;

    private final Player player;

    public EntityAccessor(Entity entity, Player player) {
        this.entity = entity;
        this.player = player;
    }

    public Entity getEntity() { return entity; }
    public Player getPlayer() { return player; }
}
