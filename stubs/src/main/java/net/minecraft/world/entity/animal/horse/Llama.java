// Stand-in for Minecraft's llama (the host game; see STAND-IN.md).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Llama extends AbstractHorse {

    private int strength = 1;

    public Llama(EntityType<Llama> type, Level level) { super(type, level); }

    /** getStrength */
    public int m_30823_() { return strength; }

    public void setStrength(int strength) { this.strength = strength; }
}
