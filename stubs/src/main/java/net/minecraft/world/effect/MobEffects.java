// Stand-in for Minecraft's status effect list (the host game; see STAND-IN.md).
package net.minecraft.world.effect;

public final class MobEffects {

    private MobEffects() {}

    public static final MobEffect MOVEMENT_SPEED = new MobEffect("speed");
}
