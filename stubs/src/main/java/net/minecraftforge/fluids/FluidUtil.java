// Stand-in for Forge's fluid helpers (the host loader; see STAND-IN.md).
package net.minecraftforge.fluids;

import net.minecraft.world.item.ItemStack;

public final class FluidUtil {

    private FluidUtil() {}

    /** A bucket filled with the fluid, or the empty stack when there is none or too little. */
    public static ItemStack getFilledBucket(FluidStack stack) {
        if (stack.fluid() == null || stack.amount() < 1000) return ItemStack.f_41583_;
        return new ItemStack(stack.fluid().bucket());
    }
}
