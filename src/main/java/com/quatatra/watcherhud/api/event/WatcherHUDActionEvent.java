/*
 * Forge event that carries a requested action (recipes, uses or narration) for an item stack.
 * Listeners mark it handled instead of cancelling it, because isCancelable always returns false.
 */
package com.quatatra.watcherhud.api.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class WatcherHUDActionEvent extends Event {

    public enum Action {
        SHOW_RECIPES,
        SHOW_USES,
        NARRATE
    }

    private final Action action;
    private final ItemStack target;
    private boolean handled = false;

    public WatcherHUDActionEvent(Action action, ItemStack target) {
        this.action = action;
        // A null target is replaced by ItemStack.f_41583_, so getTarget never returns null.
        this.target = target == null ? ItemStack.f_41583_ : target;
    }

    public Action getAction() { return action; }
    public ItemStack getTarget() { return target; }
    public boolean isHandled() { return handled; }

    public void setHandled(boolean h) { this.handled = h; }

    @Override
    public boolean isCancelable() { return false; }
}
