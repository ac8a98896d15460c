// Stand-in for Minecraft's brewing stand (slots 0-2 bottles, 3 ingredient, 4 fuel) block entity (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BrewingStandBlockEntity extends BaseContainerBlockEntity {

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state, 5);
    }
}
