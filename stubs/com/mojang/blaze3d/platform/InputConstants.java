// Stand-in for com.mojang.blaze3d.platform.InputConstants: keys by type and GLFW code, with their names.
package com.mojang.blaze3d.platform;

import java.util.Map;

import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class InputConstants {

    private static final Map<Integer, String> KEY_NAMES = Map.of(
            GLFW.GLFW_KEY_SPACE, "Space", GLFW.GLFW_KEY_LEFT_SHIFT, "Left Shift",
            GLFW.GLFW_KEY_LEFT_CONTROL, "Left Control");

    public static final class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }
        public Type getType() {
            return type;
        }
        public int getValue() {
            return value;
        }
        /** The key's name as the controls screen shows it: "X", "Space", "Left Button". */
        public Component m_84875_() {
            if (type == Type.MOUSE) {
                return Component.m_237113_(value == GLFW.GLFW_MOUSE_BUTTON_LEFT ? "Left Button" : "Right Button");
            }
            String name = KEY_NAMES.get(value);
            return Component.m_237113_(name != null ? name : String.valueOf((char) value));
        }
    }

    public enum Type {
        KEYSYM, MOUSE;
    }
}
