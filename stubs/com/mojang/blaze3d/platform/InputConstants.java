// Stand-in for com.mojang.blaze3d.platform.InputConstants (host API the mod calls; no real game here).
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {

    public static class Key {
        public Component m_84875_() {
            return null;
        }
    }

    public enum Type {
        KEYSYM;
    }
}
