// Stand-in for Minecraft's enum block state property (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<E extends Enum<E>> extends Property<E> {

    public EnumProperty(String name) { super(name); }
}
