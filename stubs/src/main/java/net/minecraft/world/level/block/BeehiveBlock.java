// Stand-in for Minecraft's beehive block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BeehiveBlock extends Block {

    public BeehiveBlock() {
        super(0.6f, "axe");
        property(BlockStateProperties.f_61421_, 0);
        entity(BeehiveBlockEntity::new);
    }
}
