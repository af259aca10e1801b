// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen over a
// client menu whose slots follow the server's menu; its clicks are done on the server's menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    public T getMenu() {
        return f_97732_;
    }
    @Override
    protected void init() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }
    /** The background, then the labels over the slots, in panel coordinates. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(f_97735_, f_97736_, 0F);
        m_280003_(guiGraphics, mouseX, mouseY);
        guiGraphics.m_280168_().m_85849_();
    }
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
    }
    /** The tooltip of the slot under the mouse; no mouse hovers a slot here. */
    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
    }
    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    /** Each tick the client menu's slots take the server menu's contents; once the server closed it, the screen closes. */
    @Override
    public void tick() {
        AbstractContainerMenu server = f_96541_.serverPlayer().containerMenu;
        if (server == null || server.containerId != f_97732_.containerId) {
            f_96541_.m_91152_(null);
            return;
        }
        for (int i = 0; i < f_97732_.f_38839_.size(); i++) {
            f_97732_.f_38839_.get(i).set(server.f_38839_.get(i).m_7993_().m_41777_());
        }
    }
    /** A click on a slot, with the mouse button (0 left, 1 right), shift-clicked or not. */
    public void clickSlot(int index, int button, boolean shift) {
        ServerPlayer player = f_96541_.serverPlayer();
        if (player.containerMenu != null && player.containerMenu.containerId == f_97732_.containerId) {
            player.containerMenu.clicked(index, button, shift, player);
            tick();
        }
    }
    /** Closing the screen closes the server's menu too. */
    @Override
    public void m_7379_() {
        ServerPlayer player = f_96541_.serverPlayer();
        if (player.containerMenu != null) {
            player.containerMenu.m_6877_(player);
            player.containerMenu = null;
        }
        super.m_7379_();
    }
    @Override
    public void removed() {
        f_97732_.m_6877_(f_96541_.f_91074_);
        f_96541_.f_91074_.containerMenu = null;
    }
}
