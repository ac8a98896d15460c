// Stand-in for Minecraft's item-like (the host game; see STAND-IN.md).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {

    /** asItem */
    Item m_5456_();
}
