// Stand-in for net.minecraft.client.gui.GuiGraphics (host API the mod calls; no real game here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public int m_280056_(Font p0, String p1, int x, int y, int color, boolean dropShadow) {
        return 0;
    }
    public void m_280163_(ResourceLocation p0, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        
    }
    public PoseStack m_280168_() {
        return null;
    }
    public void m_280411_(ResourceLocation p0, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
        
    }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        
    }
    public void m_280588_(int x1, int y1, int x2, int y2) {
        
    }
    public int m_280614_(Font p0, Component p1, int x, int y, int color, boolean dropShadow) {
        return 0;
    }
    public void m_280618_() {
        
    }
    public int m_280649_(Font p0, FormattedCharSequence p1, int x, int y, int color, boolean dropShadow) {
        return 0;
    }
}
