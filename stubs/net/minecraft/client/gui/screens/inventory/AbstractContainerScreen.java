// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (host API the mod calls; no real game here).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    public AbstractContainerScreen(T menu, Inventory p1, Component title) {
    }
    protected int f_97726_;
    protected int f_97727_;
    protected int f_97731_;
    protected T f_97732_;
    protected int f_97735_;
    protected int f_97736_;
    protected void m_280003_(GuiGraphics p0, int mouseX, int mouseY) {
        
    }
    protected void m_280072_(GuiGraphics p0, int x, int y) {
        
    }
    protected void m_7286_(GuiGraphics p0, float partialTick, int mouseX, int mouseY) {
        
    }
    public void m_88315_(GuiGraphics p0, int mouseX, int mouseY, float partialTick) {
        
    }
}
