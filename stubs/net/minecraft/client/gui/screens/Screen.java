// Stand-in for net.minecraft.client.gui.screens.Screen (host API the mod calls; no real game here).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class Screen {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public void m_280273_(GuiGraphics p0) {
        
    }
    public void m_7379_() {
        
    }
}
