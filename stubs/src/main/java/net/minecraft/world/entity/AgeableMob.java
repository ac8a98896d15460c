// Stand-in for Minecraft's ageable mob (the host game; see STAND-IN.md).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob with an age: below 0 it is a baby and counts up to 0. */
public class AgeableMob extends LivingEntity {

    private int age;

    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    /** getAge */
    public int m_146764_() { return age; }

    public void setAge(int age) { this.age = age; }

    @Override
    public boolean m_6162_() { return age < 0; }
}
