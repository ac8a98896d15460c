// Stand-in for Minecraft's jukebox block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.JukeboxBlockEntity;

public class JukeboxBlock extends Block {

    public JukeboxBlock() {
        super(2f, "axe");
        entity(JukeboxBlockEntity::new);
    }
}
