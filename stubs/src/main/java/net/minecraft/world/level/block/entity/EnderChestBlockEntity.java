// Stand-in for Minecraft's ender chest block entity (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Holds nothing itself: each player has an ender inventory of their own. */
public class EnderChestBlockEntity extends BlockEntity {

    public EnderChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
