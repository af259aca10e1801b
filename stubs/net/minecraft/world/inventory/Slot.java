// Stand-in for net.minecraft.world.inventory.Slot: one place of a container shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    /** The place in the container. */
    private final int slot;
    /** The place in the menu, set when the menu adds the slot. */
    public int index;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public void set(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }
    public void m_269060_(ItemStack stack) {
        set(stack);
    }
    public boolean m_5857_(ItemStack stack) {
        return true;
    }
    public int m_6641_() {
        return container.m_6893_();
    }
    /** How many of this stack the slot takes. */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }
    public void m_6654_() {
        container.m_6596_();
    }
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }
    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }
}
