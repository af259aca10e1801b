// Stand-in for net.minecraft.world.entity.player.Inventory: 36 main slots (hotbar first), 4 armour, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    /** The selected hotbar slot. */
    public int f_35977_;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** Adds the stack to matching stacks first, then to empty main slots; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack here = items[i];
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack)) {
                int move = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
                here.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                items[i] = stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_()));
            }
        }
        return stack.m_41619_();
    }

    public ItemStack getSelected() {
        return items[f_35977_];
    }

    public boolean m_6542_(Player player) {
        // This stub tests only for the owner; Minecraft's check instead requires that the owner is
        // not removed and is within 8 blocks.
        return player == f_35978_;
    }
    public void m_6596_() {
    }
    public int m_6643_() {
        return items.length;
    }
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }
}
