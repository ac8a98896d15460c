// Stand-in for Minecraft's client options (the host game; see STAND-IN.md).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {

    /** hideGui */
    public boolean f_92062_;
    /** keyAttack: the left mouse button. */
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
}
