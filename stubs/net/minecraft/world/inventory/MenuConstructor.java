// Stand-in for net.minecraft.world.inventory.MenuConstructor (host API the mod calls; no real game here).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public interface MenuConstructor {
    AbstractContainerMenu m_7208_(int p0, Inventory p1, Player p2);
}
