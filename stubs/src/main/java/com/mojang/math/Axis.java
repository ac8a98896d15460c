// Stand-in for Minecraft's rotation axis helper (the host game; see STAND-IN.md).
package com.mojang.math;

import org.joml.Quaternionf;

/**
 * An axis that turns an angle in degrees into a rotation about it.
 */
@FunctionalInterface
public interface Axis {

    /** The +Z axis. */
    Axis f_252403_ = degrees -> new Quaternionf().rotationZ((float) Math.toRadians(degrees));

    /** The rotation by {@code degrees} about this axis. */
    Quaternionf m_252977_(float degrees);
}
