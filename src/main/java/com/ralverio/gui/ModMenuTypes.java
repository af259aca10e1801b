/*
 * Registers the titan menu type under the "ralverio" namespace through a DeferredRegister. The
 * register method must be given the mod event bus, or the menu type is never created.
 */
package com.ralverio.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ralverio");

    /**
     * IForgeMenuType.create takes a factory that receives the extra-data buffer, so TitanMenu::new
     * resolves here to the buffer-reading client constructor.
     */
    public static final RegistryObject<MenuType<TitanMenu>> TITAN_MENU =
            MENUS.register("titan_menu",
                    () -> IForgeMenuType.<TitanMenu>create(TitanMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
