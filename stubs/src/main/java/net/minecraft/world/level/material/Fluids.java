// Stand-in for Minecraft's fluid list (the host game; see STAND-IN.md).
package net.minecraft.world.level.material;

import net.minecraft.world.item.Items;

public final class Fluids {

    private Fluids() {}

    public static final Fluid WATER = new Fluid(() -> Items.WATER_BUCKET);
}
