// Stand-in for net.minecraft.client.gui.screens.Screen: a screen opened on the game's window.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int width;
    protected int height;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Opens the screen on the window's size. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.width = width;
        this.height = height;
        init();
    }
    protected void init() {
    }
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }
    public void m_280273_(GuiGraphics guiGraphics) {
    }
    /** Each client tick while the screen is open. */
    public void tick() {
    }
    /** When the screen is replaced or closed. */
    public void removed() {
    }
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
