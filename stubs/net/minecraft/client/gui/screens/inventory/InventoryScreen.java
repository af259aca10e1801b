// Stand-in for net.minecraft.client.gui.screens.inventory.InventoryScreen: only its entity portrait,
// which runs the entity's renderer at a point of the screen.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    public static void m_274545_(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        PoseStack pose = guiGraphics.m_280168_();
        pose.m_85836_();
        pose.m_85837_(x, y, 50.0D);
        pose.m_85841_(scale, scale, -scale);
        Minecraft.m_91087_().f_91063_.renderEntity(entity, pose);
        pose.m_85849_();
    }
}
