// Stand-in for Minecraft's villager data (the host game; see STAND-IN.md).
package net.minecraft.world.entity.npc;

public class VillagerData {

    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        this.level = level;
    }

    /** getProfession, getLevel */
    public VillagerProfession m_35571_() { return profession; }
    public int m_35576_() { return level; }
}
