// Stand-in for Minecraft's equipment slots (the host game; see STAND-IN.md).
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
