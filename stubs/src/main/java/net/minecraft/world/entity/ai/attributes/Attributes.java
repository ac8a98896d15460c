// Stand-in for Minecraft's entity attributes (the host game; see STAND-IN.md).
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    private Attributes() {}

    /** JUMP_STRENGTH */
    public static final Attribute f_22288_ = new Attribute("horse.jump_strength", 0.7);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7);
}
