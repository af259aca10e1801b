// Stand-in for net.minecraft.world.SimpleContainer: a fixed list of item stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public boolean m_6542_(Player player) {
        return true;
    }
    public void m_6596_() {
    }
    public int m_6643_() {
        return items.length;
    }
    /**
     * Stores the stack as given; the game also cuts its count to the stack limit and calls
     * setChanged.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }
}
