// Stand-in for Minecraft's chicken (the host game; see STAND-IN.md).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Chicken extends AgeableMob {

    /** eggTime: ticks until the next egg. */
    public int f_28231_ = 6000;

    public Chicken(EntityType<Chicken> type, Level level) { super(type, level); }
}
