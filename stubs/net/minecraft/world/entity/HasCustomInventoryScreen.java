// Stand-in for net.minecraft.world.entity.HasCustomInventoryScreen: a vehicle with its own inventory screen.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void m_213583_(Player p0);
}
