// Stand-in for net.minecraft.world.Container: numbered places that hold item stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Numbered stack slots, capped at 64 items unless the container overrides it.
 */
public interface Container {
    default void m_5785_(Player player) {
    }
    default void m_5856_(Player player) {
    }
    boolean m_6542_(Player player);
    void m_6596_();
    int m_6643_();
    void m_6836_(int slot, ItemStack stack);
    default int m_6893_() {
        return 64;
    }
    ItemStack m_8020_(int slot);
}
