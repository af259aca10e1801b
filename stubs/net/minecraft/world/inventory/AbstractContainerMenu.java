// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu: a menu's slots, the stack the
// player carries on the cursor, and the game's clicks on the slots.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = new NonNullList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    /** The stack on the player's cursor. */
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public ItemStack getCarried() {
        return carried;
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
        }
    }
    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /**
     * Moves the stack into the slots start (inclusive) to end (exclusive), from the end when reverse:
     * first onto equal stacks, then into empty slots that take it. True when any of it moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.m_7993_();
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, stack)) {
                    int move = Math.min(stack.m_41613_(), slot.getMaxStackSize(here) - here.m_41613_());
                    if (move > 0) {
                        here.m_41769_(move);
                        stack.m_41774_(move);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && here.m_41619_() && slot.m_5857_(stack)) {
                    slot.set(stack.m_41620_(slot.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public abstract boolean m_6875_(Player player);

    /** On closing, the carried stack goes back to the player's inventory, or drops. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) {
            player.m_36176_(carried, false);
        }
        carried = ItemStack.f_41583_;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * A click on a slot as the game does it: a shift-click quick-moves the slot's stack; otherwise
     * button 0 picks up, places or swaps the whole stack and button 1 takes half or places one,
     * each within mayPlace and the slot's limit.
     */
    public void clicked(int index, int button, boolean quickMove, Player player) {
        Slot slot = f_38839_.get(index);
        if (quickMove) {
            ItemStack moved = m_7648_(player, index);
            while (!moved.m_41619_() && slot.m_7993_().m_150930_(moved.m_41720_())) {
                moved = m_7648_(player, index);
            }
            return;
        }
        ItemStack here = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!here.m_41619_()) {
                carried = here.m_41620_(button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2);
                slot.set(here.m_41619_() ? ItemStack.f_41583_ : here);
            }
        } else if (slot.m_5857_(carried)) {
            if (here.m_41619_() || ItemStack.m_150942_(here, carried)) {
                int room = slot.getMaxStackSize(carried) - here.m_41613_();
                int move = Math.min(button == 0 ? carried.m_41613_() : 1, room);
                if (move > 0) {
                    ItemStack placed = carried.m_41620_(move);
                    if (here.m_41619_()) {
                        slot.set(placed);
                    } else {
                        here.m_41769_(move);
                        slot.m_6654_();
                    }
                }
            } else if (carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = here;
            }
        }
    }
}
