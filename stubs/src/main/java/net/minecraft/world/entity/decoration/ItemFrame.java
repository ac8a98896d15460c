// Stand-in for Minecraft's item frame (the host game; see STAND-IN.md).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {

    private ItemStack item = ItemStack.f_41583_;

    public ItemFrame(EntityType<ItemFrame> type, Level level) { super(type, level); }

    /** getItem */
    public ItemStack m_31822_() { return item; }

    public void setItem(ItemStack item) { this.item = item; }
}
