/*
 * Defines one creative tab in the ralverio namespace and fills it with the mod's items and blocks.
 * The tab is created through CREATIVE_MODE_TABS, which register attaches to the event bus. The
 * tab's lambdas call get() on RegistryObjects from ModItems and ModBlocks, so those registers must
 * also be attached before the tab is shown.
 */
package com.ralverio.item;

import com.ralverio.block.ModBlocks;
import com.ralverio.entity.TitanWeapon;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = 
            DeferredRegister.create(Registries.f_279569_, "ralverio");

    /**
     * The icon supplier and the display lambda run only when they are invoked, not when this field
     * is initialised. That is why they can call get() on ModItems entries that are not yet
     * registered at class load.
     */
    public static final RegistryObject<CreativeModeTab> TITAN_COMBAT_TAB = CREATIVE_MODE_TABS.register("titan_combat_tab", () -> 
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.ralverio"))
                    .m_257737_(() -> new ItemStack(ModItems.TITAN_BATTERY.get()))
                    .m_257501_((parameters, output) -> {
                        // The order of these calls sets the order of the listing in the tab.
                        output.m_246326_(ModItems.TITAN_DROP_BEACON.get());
                        output.m_246326_(ModItems.TROOPER_BEACON.get());
                        output.m_246326_(ModItems.HANGAR_TRANSPONDER.get());
                        output.m_246326_(ModItems.PILOT_LICENSE.get());
                        output.m_246326_(ModBlocks.HANGAR_DOCK.get());
                        output.m_246326_(ModItems.TITAN_BATTERY.get());
                        output.m_246326_(ModItems.EMPTY_BATTERY.get());
                        output.m_246326_(ModBlocks.BATTERY_CHARGER.get());
                        output.m_246326_(ModItems.BLOWTORCH.get());
                        output.m_246326_(ModItems.TITAN_AMMO.get());

                        // Add every weapon module and its magazine
                        for (TitanWeapon w : TitanWeapon.values()) {
                            output.m_246326_(ModItems.WEAPON_MODULES.get(w).get());
                            output.m_246326_(ModItems.WEAPON_MAGAZINES.get(w).get());
                        }

                        // Add every flight module
                        for (RegistryObject<Item> f : ModItems.FLIGHT_MODULES.values()) {
                            output.m_246326_(f.get());
                        }

                        output.m_246326_(ModItems.PAINT_SPRAY_CAN.get());

                        // Add assembly part items
                        output.m_246326_(ModItems.CHASSIS_FRAME.get());
                        output.m_246326_(ModItems.COCKPIT_MODULE.get());
                        output.m_246326_(ModItems.HYDRAULIC_ACTUATOR.get());
                        output.m_246326_(ModItems.FUSION_REACTOR.get());
                        output.m_246326_(ModItems.WEAPON_MOUNT.get());
                    })
                    .m_257652_());

    /**
     * Must be called with the event bus before the tab can be registered and resolved.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
