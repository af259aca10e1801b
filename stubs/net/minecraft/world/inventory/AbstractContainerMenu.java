// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (host API the mod calls; no real game here).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    protected AbstractContainerMenu(MenuType<?> p0, int containerId) {
    }
    public NonNullList<Slot> f_38839_;
    protected static void m_38869_(Container p0, int p1) {
        
    }
    protected Slot m_38897_(Slot p0) {
        return null;
    }
    protected boolean m_38903_(ItemStack p0, int start, int end, boolean reverse) {
        return false;
    }
    public boolean m_6875_(Player p0) {
        return false;
    }
    public void m_6877_(Player p0) {
        
    }
    public ItemStack m_7648_(Player p0, int p1) {
        return null;
    }
}
