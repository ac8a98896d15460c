// Stand-in for Minecraft's brewing stand block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

public class BrewingStandBlock extends Block {

    public BrewingStandBlock() {
        super(0.5f, "pickaxe");
        entity(BrewingStandBlockEntity::new);
    }
}
