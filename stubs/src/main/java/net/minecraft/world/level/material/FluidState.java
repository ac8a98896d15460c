// Stand-in for Minecraft's fluid state (the host game; see STAND-IN.md).
package net.minecraft.world.level.material;

public final class FluidState {

    public static final FluidState EMPTY = new FluidState(null);

    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    /** isEmpty */
    public boolean m_76178_() { return fluid == null; }

    /** getType */
    public Fluid m_76152_() { return fluid; }
}
