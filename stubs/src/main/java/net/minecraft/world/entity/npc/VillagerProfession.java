// Stand-in for Minecraft's villager profession (the host game; see STAND-IN.md).
package net.minecraft.world.entity.npc;

/** f_35600_: the profession's name. */
public record VillagerProfession(String f_35600_) {}
