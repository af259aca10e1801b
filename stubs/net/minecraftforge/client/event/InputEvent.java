// Stand-in for net.minecraftforge.client.event.InputEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {

    public static class InteractionKeyMappingTriggered extends InputEvent {
        public boolean isAttack() {
            return false;
        }
        public void setSwingHand(boolean p0) {
            
        }
    }

    public static class Key extends InputEvent {
        public int getAction() {
            return 0;
        }
        public int getKey() {
            return 0;
        }
        public int getScanCode() {
            return 0;
        }
    }
}
