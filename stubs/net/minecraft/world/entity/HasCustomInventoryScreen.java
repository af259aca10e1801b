// Stand-in for net.minecraft.world.entity.HasCustomInventoryScreen (host API the mod calls; no real game here).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void m_213583_(Player p0);
}
