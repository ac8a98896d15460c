// Stand-in for Forge's fluid stack (the host loader; see STAND-IN.md).
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.Fluid;

public record FluidStack(Fluid fluid, int amount) {}
