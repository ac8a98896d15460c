// Stand-in for Minecraft's two joined containers (the host game; see STAND-IN.md).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** The first container's slots, then the second's. */
public class CompoundContainer implements Container {

    private final Container first, second;

    public CompoundContainer(Container first, Container second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int m_6643_() { return first.m_6643_() + second.m_6643_(); }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot < first.m_6643_() ? first.m_8020_(slot) : second.m_8020_(slot - first.m_6643_());
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < first.m_6643_()) first.m_6836_(slot, stack);
        else second.m_6836_(slot - first.m_6643_(), stack);
    }
}
