// Stand-in for Minecraft's chest half type (the host game; see STAND-IN.md).
package net.minecraft.world.level.block.state.properties;

public enum ChestType { SINGLE, LEFT, RIGHT }
