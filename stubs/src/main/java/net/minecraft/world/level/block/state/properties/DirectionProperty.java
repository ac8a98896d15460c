// Stand-in for Minecraft's direction block state property (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {

    public DirectionProperty(String name) { super(name); }
}
