// Stand-in for net.minecraftforge.client.event.InputEvent: a key pressed or released, and a key
// mapping that is about to attack or use.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {

    /** Cancelled, the action does not happen; swingHand says whether the arm swings anyway. */
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final KeyMapping keyMapping;
        private final InteractionHand hand;
        private boolean swingHand = true;

        public InteractionKeyMappingTriggered(KeyMapping keyMapping, InteractionHand hand) {
            this.keyMapping = keyMapping;
            this.hand = hand;
        }
        public boolean isAttack() {
            return keyMapping == Minecraft.m_91087_().f_91066_.f_92096_;
        }
        public InteractionHand getHand() {
            return hand;
        }
        public void setSwingHand(boolean swing) {
            swingHand = swing;
        }
        public boolean shouldSwingHand() {
            return swingHand;
        }
    }

    /** A key event as GLFW gives it: the key code, its scan code and the action (press, release, repeat). */
    public static class Key extends InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;

        public Key(int key, int scanCode, int action) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
        }
        public int getAction() {
            return action;
        }
        public int getKey() {
            return key;
        }
        public int getScanCode() {
            return scanCode;
        }
    }
}
