// Stand-in for net.minecraft.world.Container (host API the mod calls; no real game here).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    default void m_5785_(Player p0) {
        
    }
    default void m_5856_(Player p0) {
        
    }
    boolean m_6542_(Player p0);
    void m_6596_();
    int m_6643_();
    void m_6836_(int p0, ItemStack p1);
    default int m_6893_() {
        return 0;
    }
    ItemStack m_8020_(int p0);
}
