// Stand-in for net.minecraft.world.Containers (host API the mod calls; no real game here).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_18992_(Level p0, double x, double y, double z, ItemStack p4) {
        
    }
}
