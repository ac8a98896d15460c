// Stand-in for Minecraft's item stack (the host game; see STAND-IN.md).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {

    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private Component customName;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** is */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** copyWithCount */
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        // Carries over only the custom name here, while Minecraft copies the stack's whole tag.
        ItemStack copy = new ItemStack(item, n);
        copy.customName = customName;
        return copy;
    }

    /** getHoverName: the custom name, else the item's name. */
    public Component m_41786_() { return customName != null ? customName : m_41720_().m_41466_(); }

    public ItemStack setHoverName(Component name) {
        this.customName = name;
        return this;
    }

    /** isCorrectToolForDrops */
    public boolean m_41735_(BlockState state) {
        return item instanceof TieredItem t && t.isCorrectToolForDrops(this, state);
    }

    /**
     * Shows the item's translation key, where Minecraft shows its registry path.
     */
    @Override
    public String toString() { return m_41613_() + " " + m_41720_().getDescriptionId(); }
}
