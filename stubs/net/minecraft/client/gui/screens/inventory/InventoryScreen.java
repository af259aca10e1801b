// Stand-in for net.minecraft.client.gui.screens.inventory.InventoryScreen (host API the mod calls; no real game here).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    public static void m_274545_(GuiGraphics p0, int x, int y, int scale, float mouseX, float mouseY, LivingEntity p6) {
        
    }
}
