// Stand-in for Minecraft's random source (the host game; see STAND-IN.md).
package net.minecraft.util;

/** A level's source of random numbers. */
public class RandomSource extends java.util.Random {
}
