// Stand-in for Minecraft's command block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.CommandBlockEntity;

public class CommandBlock extends Block {

    public CommandBlock() {
        super(-1f, null);
        entity(CommandBlockEntity::new);
    }
}
