// Stand-in for Minecraft's spawner block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.SpawnerBlockEntity;

public class SpawnerBlock extends Block {

    public SpawnerBlock() {
        super(5f, "pickaxe");
        entity(SpawnerBlockEntity::new);
    }
}
