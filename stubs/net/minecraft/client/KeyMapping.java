// Stand-in for net.minecraft.client.KeyMapping: a named key binding that keeps its held state and
// counts its clicks until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = new InputConstants.Key(type, keyCode);
    }
    public String getName() {
        return name;
    }
    public String getCategory() {
        return category;
    }
    public InputConstants.Key getKey() {
        return key;
    }
    public Component getTranslatedKeyMessage() {
        return key.m_84875_();
    }
    /** A press as the keyboard gives it: the key goes down and counts one click. */
    public void press() {
        isDown = true;
        clickCount++;
    }
    public void m_7249_(boolean down) {
        isDown = down;
    }
    public boolean m_90832_(int keysym, int scancode) {
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
    }
    public boolean m_90857_() {
        return isDown;
    }
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
