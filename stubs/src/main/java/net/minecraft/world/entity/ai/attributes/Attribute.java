// Stand-in for Minecraft's entity attribute (the host game; see STAND-IN.md).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {}
