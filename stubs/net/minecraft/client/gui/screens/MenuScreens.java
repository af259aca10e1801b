// Stand-in for net.minecraft.client.gui.screens.MenuScreens (host API the mod calls; no real game here).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> p0, MenuScreens.ScreenConstructor<M, U> p1) {
        
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
