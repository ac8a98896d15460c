// Stand-in for Minecraft's player (the host game; see STAND-IN.md).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A named player with a 27-slot ender chest inventory of its own. */
public class Player extends LivingEntity {

    private final SimpleContainer enderChest = new SimpleContainer(27);

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        setCustomName(Component.m_237113_(name));
    }

    /** getEnderChestInventory */
    public SimpleContainer m_36327_() { return enderChest; }

    /** displayClientMessage: to the action bar when the flag is set, else to chat. */
    public void m_5661_(Component message, boolean actionBar) {}
}
