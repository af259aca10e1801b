// Stand-in for net.minecraft.world.inventory.Slot (host API the mod calls; no real game here).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public Slot(Container p0, int index, int x, int y) {
    }
    public int f_40220_;
    public int f_40221_;
    public void m_269060_(ItemStack p0) {
        
    }
    public boolean m_5857_(ItemStack p0) {
        return false;
    }
    public int m_6641_() {
        return 0;
    }
    public void m_6654_() {
        
    }
    public boolean m_6657_() {
        return false;
    }
    public ItemStack m_7993_() {
        return null;
    }
}
