// Stand-in for Minecraft's villager (the host game; see STAND-IN.md).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {

    private VillagerData data = new VillagerData(new VillagerProfession("none"), 1);

    public Villager(EntityType<Villager> type, Level level) { super(type, level); }

    /** getVillagerData */
    public VillagerData m_7141_() { return data; }

    /**
     * Only stores it; Minecraft also drops the trade offers on a profession change.
     */
    public void setVillagerData(VillagerData data) { this.data = data; }
}
