// Stand-in for Minecraft's integer block state property (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {

    public final int min, max;

    public IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }
}
