// Stand-in for Minecraft's note block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class NoteBlock extends Block {

    public NoteBlock() {
        super(0.8f, "axe");
        property(BlockStateProperties.f_61424_, 0);
    }
}
