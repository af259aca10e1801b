/*
 * Builds the container menu that joins a titan's 14-slot inventory to the player's inventory. Menu
 * indices 0–13 map one-to-one onto the titan container (battery, two munition slots, nine cargo
 * slots, weapon, flight module), 14–40 are the player's main inventory and 41–49 the hotbar. On
 * the client, the titan is found from an entity id sent in the open buffer; if none is found, an
 * empty SimpleContainer of the same size backs the slots. Shift-click sends player stacks to the
 * slot that fits their item type, then to the cargo grid.
 */
package com.ralverio.gui;

import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.item.TitanAmmoItem;
import com.ralverio.item.TitanBatteryItem;
import com.ralverio.item.TitanFlightModuleItem;
import com.ralverio.item.TitanMagazineItem;
import com.ralverio.item.TitanWeaponItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class TitanMenu extends AbstractContainerMenu {

    /**
     * Menu indices below this value belong to the titan; m_7648_ uses it to tell the two sides
     * apart.
     */
    public static final int CONTAINER_SIZE = 14;
    public static final int BATTERY_SLOT = 0;
    public static final int AMMO_SLOT_1 = 1;
    public static final int AMMO_SLOT_2 = 2;
    public static final int CARGO_START = 3;
    /**
     * Inclusive index of the last cargo slot; move calls pass CARGO_END + 1 as their exclusive
     * end.
     */
    public static final int CARGO_END = 11;
    public static final int WEAPON_SLOT = 12;
    public static final int FLIGHT_SLOT = 13;

    /**
     * Pixel positions of the slots within the menu screen.
     */
    public static final int BATTERY_X = 140, BATTERY_Y = 59;
    public static final int FLIGHT_X = 138, FLIGHT_Y = 100;
    public static final int AMMO_X = 88, AMMO_Y = 100;
    public static final int CARGO_X = 168, CARGO_Y = 68;
    public static final int INV_X = 69, INV_Y = 141;
    public static final int HOTBAR_Y = 199;
    public static final int WEAPON_X = 232, WEAPON_Y = 68;

    private final BaseTitanEntity titan;
    private final Container container;

    /** Client-side constructor: reads the titan entity id from the buffer. */
    public TitanMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, getTitanFromBuf(playerInventory, extraData));
    }

    /**
     * Reads one int entity id, which must match what the server wrote, and resolves it in the
     * player's level. A null buffer, an unknown id or an entity that is not a titan all yield
     * null.
     */
    private static BaseTitanEntity getTitanFromBuf(Inventory playerInventory, FriendlyByteBuf extraData) {
        if (extraData != null) {
            int entityId = extraData.readInt();
            Entity entity = playerInventory.f_35978_.m_9236_().m_6815_(entityId);
            if (entity instanceof BaseTitanEntity bte) {
                return bte;
            }
        }
        return null;
    }

    /** Server-side constructor: receives the titan entity directly. */
    public TitanMenu(int containerId, Inventory playerInventory, BaseTitanEntity titan) {
        super(ModMenuTypes.TITAN_MENU.get(), containerId);
        this.titan = titan;
        // Without a titan, a fresh container still gives every slot backing storage, so building
        // the menu does not fail.
        this.container = titan != null ? titan.getTitanInventory() : new SimpleContainer(CONTAINER_SIZE);
        // Checks that the container has at least 14 slots before any slot is bound to an index.
        m_38869_(container, CONTAINER_SIZE);
        // Tells the container the player opened it; m_6877_ makes the matching close call.
        container.m_5856_(playerInventory.f_35978_);

        // 0 - Battery slot
        m_38897_(new Slot(container, BATTERY_SLOT, BATTERY_X, BATTERY_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof TitanBatteryItem;
            }
        });

        // 1..2 - Ammo slots
        m_38897_(new Slot(container, AMMO_SLOT_1, AMMO_X, AMMO_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return isMunition(stack);
            }
        });

        m_38897_(new Slot(container, AMMO_SLOT_2, AMMO_X + 18, AMMO_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return isMunition(stack);
            }
        });

        // 3..11 - 3x3 cargo grid
        for (int i = 0; i < 9; i++) {
            // Lays the cargo slots out row by row: for example, i = 4 gives column 1 and row 1,
            // which is container slot 7 at (186, 86).
            m_38897_(new Slot(container, CARGO_START + i,
                    CARGO_X + (i % 3) * 18, CARGO_Y + (i / 3) * 18));
        }

        // 12 - Main weapon loadout slot
        m_38897_(new Slot(container, WEAPON_SLOT, WEAPON_X, WEAPON_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof TitanWeaponItem;
            }

            // Caps this slot at a single item, so placing or shift-clicking a stack moves only one
            // item in.
            @Override
            public int m_6641_() {
                return 1;
            }
        });

        // 13 - Flight module slot
        m_38897_(new Slot(container, FLIGHT_SLOT, FLIGHT_X, FLIGHT_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41720_() instanceof TitanFlightModuleItem;
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });

        // Player main inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9–35 form the three main rows; for example, row 2,
                // column 8 is index 35. The hotbar below uses indices 0–8.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9,
                        INV_X + col * 18, INV_Y + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInventory, col, INV_X + col * 18, HOTBAR_Y));
        }
    }

    /**
     * Used by both ammo slots and by shift-click, so the two accept the same items.
     */
    public static boolean isMunition(ItemStack stack) {
        return stack.m_41720_() instanceof TitanAmmoItem || stack.m_41720_() instanceof TitanMagazineItem;
    }

    public BaseTitanEntity getTitan() {
        return titan;
    }

    /**
     * Closes the menu once the titan is no longer alive; otherwise the container decides whether
     * the player may keep using it.
     */
    @Override
    public boolean m_6875_(Player player) {
        if (titan != null && !titan.m_6084_()) return false;
        return container.m_6542_(player);
    }

    /**
     * Pairs with the m_5856_ call in the constructor so the container sees the close.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }

    /** Shift-click. Titan slots move to the player inventory; player stacks go to their
     *  dedicated titan slot first and fall back to the cargo grid. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns a copy of the original stack when something moved. Returning the empty stack
        // tells the caller that nothing could move.
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();
            if (index < CONTAINER_SIZE) {
                // Titan slots empty into the player's slots 14–49, filled starting from the hotbar
                // end because the reverse flag is set.
                if (!this.m_38903_(slotStack, CONTAINER_SIZE, this.f_38839_.size(), true)) return ItemStack.f_41583_;
            } else if (slotStack.m_41720_() instanceof TitanBatteryItem) {
                // Each typed branch tries the item's own slot first and falls back to cargo slots
                // 3–11 only when that slot refuses the stack or is full.
                if (!this.m_38903_(slotStack, BATTERY_SLOT, BATTERY_SLOT + 1, false)
                        && !this.m_38903_(slotStack, CARGO_START, CARGO_END + 1, false)) return ItemStack.f_41583_;
            } else if (slotStack.m_41720_() instanceof TitanWeaponItem) {
                if (!this.m_38903_(slotStack, WEAPON_SLOT, WEAPON_SLOT + 1, false)
                        && !this.m_38903_(slotStack, CARGO_START, CARGO_END + 1, false)) return ItemStack.f_41583_;
            } else if (slotStack.m_41720_() instanceof TitanFlightModuleItem) {
                if (!this.m_38903_(slotStack, FLIGHT_SLOT, FLIGHT_SLOT + 1, false)
                        && !this.m_38903_(slotStack, CARGO_START, CARGO_END + 1, false)) return ItemStack.f_41583_;
            } else if (isMunition(slotStack)) {
                // The range covers both munition slots, indices 1 and 2.
                if (!this.m_38903_(slotStack, AMMO_SLOT_1, AMMO_SLOT_2 + 1, false)
                        && !this.m_38903_(slotStack, CARGO_START, CARGO_END + 1, false)) return ItemStack.f_41583_;
            } else {
                if (!this.m_38903_(slotStack, CARGO_START, CARGO_END + 1, false)) return ItemStack.f_41583_;
            }
            // The move shrinks slotStack in place. A drained stack empties the slot; a partly
            // moved stack marks the slot changed so the remainder is saved.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }
}
