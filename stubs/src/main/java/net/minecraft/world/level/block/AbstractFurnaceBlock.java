// Stand-in for Minecraft's furnace-like block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

public class AbstractFurnaceBlock extends Block {

    public AbstractFurnaceBlock() {
        super(3.5f, "pickaxe");
        entity(FurnaceBlockEntity::new);
    }
}
