// Stand-in for Minecraft's liquid block (the host game; see STAND-IN.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A block made of a fluid; it has no item. */
public class LiquidBlock extends Block {

    private final Fluid fluid;

    public LiquidBlock(Fluid fluid) {
        super(100f, null);
        this.fluid = fluid;
    }

    @Override
    public FluidState fluidState() { return fluid.state(); }
}
