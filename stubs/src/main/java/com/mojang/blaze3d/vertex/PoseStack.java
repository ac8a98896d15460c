// Stand-in for Minecraft's matrix stack (the host game; see STAND-IN.md).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A stack of JOML matrices; the top one maps drawing coordinates to screen coordinates.
 */
public class PoseStack {

    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    /** Starts with one identity matrix. */
    public PoseStack() {
        stack.push(new Matrix4f());
    }

    /** Pushes a copy of the current matrix. */
    public void m_85836_() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** Pops the current matrix; the bottom one cannot be popped. */
    public void m_85849_() {
        if (stack.size() == 1) {
            throw new IllegalStateException("PoseStack popped more often than pushed");
        }
        stack.pop();
    }

    /** Translates the current matrix. */
    public void m_252880_(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    /** Translates the current matrix. */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** Scales the current matrix. */
    public void m_85841_(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    /** Rotates the current matrix. */
    public void m_252781_(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    /** The current matrix (live, not a copy), for the renderer. */
    public Matrix4f matrix() {
        return stack.peek();
    }
}
