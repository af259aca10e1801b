/*
 * Checks that loading the mods registers exactly the expected ralverio names in each Forge
 * registry, and that the titan combat tab lists its items in one fixed order. The @BeforeAll boot
 * runs ModLoader.loadMods once, so both tests read the same loaded registries. Both tests build
 * their expected item names from the shared WEAPONS and FLIGHT_MODULES lists, so a new weapon
 * added there changes both expectations together. The registry test compares sorted lists, so only
 * the tab test depends on order.
 */
package com.ralverio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.ralverio.item.ModCreativeTabs;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Each weapon gives two item names, weapon_<name> and ammo_<name>; for example "leadwall"
     * gives weapon_leadwall and ammo_leadwall.
     */
    private static final List<String> WEAPONS = List.of("splitter_rifle", "thermite_launcher", "leadwall",
            "tracker_cannon", "predator_cannon", "xo16_chaingun", "plasma_railgun", "mining_drill", "chainsaw");
    private static final List<String> FLIGHT_MODULES = List.of("drone_lifter", "rocket_jetpack", "vtol_glide");

    @BeforeAll
    static void boot() {
        ModLoader.loadMods();
    }

    /**
     * Keeps only keys whose m_135827_ equals "ralverio", maps each through m_135815_ and sorts, so
     * the result can be compared to sorted() output whatever order the registry iterates in.
     */
    private static List<String> ralverioNames(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(key -> key.m_135827_().equals("ralverio"))
                .map(ResourceLocation::m_135815_).sorted().collect(Collectors.toList());
    }

    /**
     * Returns a new sorted list and leaves the argument alone, which matters because the callers
     * pass immutable List.of lists.
     */
    private static List<String> sorted(List<String> names) {
        return names.stream().sorted().collect(Collectors.toList());
    }

    @Test
    void bootFillsEveryRegistryWithTheModsNames() {
        // An ArrayList rather than a bare List.of, because the weapon and flight names are
        // appended below and an immutable list would throw on addAll.
        List<String> items = new ArrayList<>(List.of("titan_drop_beacon", "trooper_beacon", "paint_spray_can",
                "titan_battery", "empty_battery", "titan_ammo", "pilot_license", "blowtorch", "hangar_transponder",
                "chassis_frame", "cockpit_module", "hydraulic_actuator", "fusion_reactor", "weapon_mount",
                "battery_charger", "hangar_dock"));
        // Nine weapons add 18 names and three flight modules add 3, so together with the 16 above
        // the registry must hold exactly 37 ralverio items.
        WEAPONS.forEach(w -> items.addAll(List.of("weapon_" + w, "ammo_" + w)));
        FLIGHT_MODULES.forEach(f -> items.add("flight_module_" + f));

        assertEquals(sorted(items), ralverioNames(ForgeRegistries.ITEMS));
        assertEquals(List.of("battery_charger", "hangar_dock"), ralverioNames(ForgeRegistries.BLOCKS));
        assertEquals(sorted(List.of("aegis_striker", "ion_titan", "scorch_titan", "ronin_titan", "tone_titan",
                "legion_titan", "monarch_titan", "northstar_titan", "trooper_titan", "energy_blast")),
                ralverioNames(ForgeRegistries.ENTITY_TYPES));
        assertEquals(List.of("battery_charger"), ralverioNames(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("titan_menu"), ralverioNames(ForgeRegistries.MENU_TYPES));
        assertEquals(sorted(List.of("titan_get_battery", "ion_fire", "ion_reload", "titan_step", "titan_dash",
                "titan_cabin_enter", "titan_cabin_exit", "titan_melee", "titan_melee_impact", "ronin_sword",
                "ronin_sword_impact", "scorch_fire", "tone_fire", "ronin_fire", "monarch_fire", "legion_fire",
                "northstar_fire")), ralverioNames(ForgeRegistries.SOUND_EVENTS));
        // The tab registry is reached through ForgeRegistry.of with a vanilla registry key rather
        // than through a ForgeRegistries constant.
        assertEquals(List.of("titan_combat_tab"), ralverioNames(ForgeRegistry.of(Registries.f_279569_)));
    }

    @Test
    void creativeTabListsItemsInTheTabsOrder() {
        CreativeModeTab tab = ModCreativeTabs.TITAN_COMBAT_TAB.get();
        // getDisplayItems is only read after buildContents, so the contents must be built first
        // with these display parameters.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));

        // Listed in the tab's own order rather than alphabetically, and compared unsorted, so
        // moving any entry in the tab breaks this test.
        List<String> expected = new ArrayList<>(List.of("titan_drop_beacon", "trooper_beacon", "hangar_transponder",
                "pilot_license", "hangar_dock", "titan_battery", "empty_battery", "battery_charger", "blowtorch",
                "titan_ammo"));
        WEAPONS.forEach(w -> expected.addAll(List.of("weapon_" + w, "ammo_" + w)));
        FLIGHT_MODULES.forEach(f -> expected.add("flight_module_" + f));
        expected.addAll(List.of("paint_spray_can", "chassis_frame", "cockpit_module", "hydraulic_actuator",
                "fusion_reactor", "weapon_mount"));

        // Each displayed stack is mapped back to its registry path, so a duplicate or a missing
        // stack shows up as an unequal list.
        List<String> listed = tab.getDisplayItems().stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).collect(Collectors.toList());
        assertEquals(expected, listed);
    }
}
