// Stand-in for Minecraft's tamable animal (the host game; see STAND-IN.md).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends AgeableMob {

    private LivingEntity owner;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** isTame */
    public boolean m_21824_() { return owner != null; }

    /** getOwner */
    public LivingEntity m_269323_() { return owner; }

    public void tame(LivingEntity owner) { this.owner = owner; }
}
