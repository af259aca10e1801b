/*
 * Every item is created as a lazy supplier in one DeferredRegister, and each static field holds
 * that item's RegistryObject handle. Plain items use Item directly, while items with behaviour use
 * their own subclasses. Three EnumMaps hold the per-enum items built in the static block. The
 * string passed to each register call is the registry path that ModCreativeTabs and other callers
 * reach through these handles.
 */
package com.ralverio.item;

import com.ralverio.entity.TitanFlightModule;
import com.ralverio.entity.TitanWeapon;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every item under the ralverio namespace. register must be called with the event bus
 * before any RegistryObject here is resolved.
 */
public class ModItems {
    /**
     * Suppliers given to this register run when the registry is filled, not during class
     * initialisation. That is why the static block can safely create one supplier per enum
     * constant.
     */
    public static final DeferredRegister<Item> ITEMS = 
            DeferredRegister.create(ForgeRegistries.ITEMS, "ralverio");

    public static final RegistryObject<Item> TITAN_DROP_BEACON = ITEMS.register("titan_drop_beacon",
            () -> new TitanDropBeaconItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> TROOPER_BEACON = ITEMS.register("trooper_beacon",
            () -> new TrooperBeaconItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    /**
     * Only PAINT_SPRAY_CAN and BLOWTORCH add m_41503_ (64 and 150 respectively), and both also use
     * m_41487_(1).
     */
    public static final RegistryObject<Item> PAINT_SPRAY_CAN = ITEMS.register("paint_spray_can",
            () -> new PaintSprayCanItem(new Item.Properties().m_41487_(1).m_41503_(64).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> TITAN_BATTERY = ITEMS.register("titan_battery",
            () -> new TitanBatteryItem(new Item.Properties().m_41487_(4).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> EMPTY_BATTERY = ITEMS.register("empty_battery",
            () -> new Item(new Item.Properties().m_41487_(8).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> TITAN_AMMO = ITEMS.register("titan_ammo",
            () -> new TitanAmmoItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> PILOT_LICENSE = ITEMS.register("pilot_license",
            () -> new PilotLicenseItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> BLOWTORCH = ITEMS.register("blowtorch",
            () -> new MaintenanceBlowtorchItem(new Item.Properties().m_41487_(1).m_41503_(150).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> HANGAR_TRANSPONDER = ITEMS.register("hangar_transponder",
            () -> new HangarTransponderItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    // Titan Assembly Components
    public static final RegistryObject<Item> CHASSIS_FRAME = ITEMS.register("chassis_frame",
            () -> new Item(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> COCKPIT_MODULE = ITEMS.register("cockpit_module",
            () -> new Item(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> HYDRAULIC_ACTUATOR = ITEMS.register("hydraulic_actuator",
            () -> new Item(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> FUSION_REACTOR = ITEMS.register("fusion_reactor",
            () -> new Item(new Item.Properties().m_41487_(8).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> WEAPON_MOUNT = ITEMS.register("weapon_mount",
            () -> new Item(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));

    /**
     * The maps are declared before the static block because static initialisers run in source
     * order. The block would otherwise put entries into null fields.
     */
    public static final Map<TitanWeapon, RegistryObject<Item>> WEAPON_MODULES = new EnumMap<>(TitanWeapon.class);
    public static final Map<TitanWeapon, RegistryObject<Item>> WEAPON_MAGAZINES = new EnumMap<>(TitanWeapon.class);
    public static final Map<TitanFlightModule, RegistryObject<Item>> FLIGHT_MODULES = new EnumMap<>(TitanFlightModule.class);

    static {
        // Each TitanWeapon gets two items, named weapon_<id> and ammo_<id> from getId(). Two
        // weapons returning the same id would register the same name twice.
        for (TitanWeapon weapon : TitanWeapon.values()) {
            // Each pass of the enhanced for gives the supplier its own effectively final weapon
            // variable. Each supplier therefore builds its item with the enum value from its own
            // pass.
            WEAPON_MODULES.put(weapon, ITEMS.register("weapon_" + weapon.getId(),
                    () -> new TitanWeaponItem(weapon, new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC))));
            WEAPON_MAGAZINES.put(weapon, ITEMS.register("ammo_" + weapon.getId(),
                    () -> new TitanMagazineItem(weapon, new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON))));
        }
        for (TitanFlightModule module : TitanFlightModule.values()) {
            // NONE is skipped, so FLIGHT_MODULES has one entry fewer than
            // TitanFlightModule.values(). For example, four constants including NONE give three
            // items.
            if (module != TitanFlightModule.NONE) {
                FLIGHT_MODULES.put(module, ITEMS.register("flight_module_" + module.getId(),
                        () -> new TitanFlightModuleItem(module, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE))));
            }
        }
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
