// Stand-in for net.minecraft.client.gui.GuiGraphics: there is no GPU, so fills, blits and scissors are
// dropped, the pose is a real PoseStack, and the text drawn in this frame is kept so a run can show it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** The text drawn so far in this frame, in drawing order. */
    public final List<String> drawnText = new ArrayList<>();

    /** The window's size in GUI pixels: 1280 x 720 at GUI scale 3. */
    public int guiWidth() {
        return 427;
    }
    public int guiHeight() {
        return 240;
    }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawnText.add(text);
        return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
    }
    public PoseStack m_280168_() {
        return pose;
    }
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
    }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }
    public void m_280618_() {
    }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.toString(), x, y, color, dropShadow);
    }
}
