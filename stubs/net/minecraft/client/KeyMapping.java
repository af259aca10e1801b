// Stand-in for net.minecraft.client.KeyMapping (host API the mod calls; no real game here).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    public KeyMapping(String name, InputConstants.Type p1, int keyCode, String category) {
    }
    public InputConstants.Key getKey() {
        return null;
    }
    public Component getTranslatedKeyMessage() {
        return null;
    }
    public void m_7249_(boolean p0) {
        
    }
    public boolean m_90832_(int keysym, int scancode) {
        return false;
    }
    public boolean m_90857_() {
        return false;
    }
    public boolean m_90859_() {
        return false;
    }
}
