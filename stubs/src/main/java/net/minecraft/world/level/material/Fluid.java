// Stand-in for Minecraft's fluid (the host game; see STAND-IN.md).
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/** A fluid and the bucket that holds it. */
public class Fluid {

    private final Supplier<Item> bucket;
    private final FluidState state = new FluidState(this);

    public Fluid(Supplier<Item> bucket) { this.bucket = bucket; }

    public Item bucket() { return bucket.get(); }

    public FluidState state() { return state; }
}
