// Stand-in for Forge's input events (the host loader; see STAND-IN.md).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {

    /** A key was pressed (action 1) or released (action 0). */
    public static class Key extends InputEvent {

        private final int key, action;

        public Key(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }
}
