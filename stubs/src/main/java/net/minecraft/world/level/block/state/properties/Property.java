// Stand-in for Minecraft's block state property (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state.properties;

/** A named block state property with values of type T. */
public class Property<T extends Comparable<T>> {

    private final String name;

    public Property(String name) { this.name = name; }

    public String getName() { return name; }
}
