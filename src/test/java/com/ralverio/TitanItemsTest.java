/*
 * Drives the titan items as a player would, through the server's interaction entry points:
 * interactOn for a clicked entity, useItem for a click in the air and useItemOn for a block. It
 * then checks the titan, the held stack, the inventory and menu slots, and the chat. Each test
 * spawns its own entities at y 64 on the fresh server the base class starts, above the block layer
 * 63 that block clicks target. Sneaking is a flag on the player that stays set until cleared, so
 * tests reset it before the next plain click. Chat and tooltips are compared as whole rendered
 * strings, § colour codes included.
 */
package com.ralverio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.ralverio.entity.AegisStrikerEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechFaction;
import com.ralverio.entity.MechState;
import com.ralverio.entity.ModEntities;
import com.ralverio.entity.TitanClass;
import com.ralverio.entity.TitanFlightModule;
import com.ralverio.entity.TitanWeapon;
import com.ralverio.gui.TitanMenu;
import com.ralverio.item.ModItems;
import com.ralverio.item.TitanDropBeaconItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The titan items, boarding and the titan bay, each started by the player's action. */
class TitanItemsTest extends ServerTestBase {
    /**
     * Places the entity at height 64 with the given x and z. The unchecked cast lets each caller
     * choose the result type, so asking for a type the entity does not have fails with
     * ClassCastException where the result is assigned.
     */
    private <T extends Entity> T spawn(EntityType<?> type, double x, double z) {
        @SuppressWarnings("unchecked")
        T entity = (T) type.m_20615_(level);
        entity.m_7678_(x, 64, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    private BaseTitanEntity ion() {
        // The titan stands at (3.5, 64, 0.5), inside block (3, 64, 0). The license stores that
        // block as its last position, and the transponder reports X: 3, Z: 0.
        return spawn(ModEntities.ION_TITAN.get(), 3.5, 0.5);
    }

    private ServerPlayer otherPlayer() {
        // Placed at x -3.5, across the origin from the titan. Messages naming this player expect
        // Dev, the same name the test player's own link message shows.
        ServerPlayer other = new ServerPlayer(level);
        other.m_7678_(-3.5, 64, 0.5, 0, 0);
        level.m_7967_(other);
        return other;
    }

    private InteractionResult rightClick(Entity target) {
        // Returns the result so a test can check for PASS.
        return ServerPlayerGameMode.interactOn(player, target, HAND);
    }

    private void rightClickBlock(int x, int z) {
        // Layer 63 lies under the spawn height, so a click on (10, 12) lands a deploy or warp at
        // (10.5, 64, 12.5) through the base class's top-face point.
        rightClickBlock(new BlockPos(x, 63, z));
    }

    private void rightClickAir() {
        ServerPlayerGameMode.useItem(player, HAND);
    }

    private static List<String> tooltip(Item item) {
        return tooltip(new ItemStack(item));
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(null, TooltipFlag.NORMAL).stream().map(Component::getString).collect(Collectors.toList());
    }

    private List<BaseTitanEntity> titans() {
        // Kept in the level's entity order; tests call get(0) only after a single deploy.
        return level.getAllEntities().stream().filter(e -> e instanceof BaseTitanEntity)
                .map(e -> (BaseTitanEntity) e).collect(Collectors.toList());
    }

    // ---- 1, 2: the drop beacons ----

    @Test
    void dropBeaconDeploysTheSelectedClassOnTheClickedBlock() {
        // Two beacons, so a stack remains after the deploy uses one and its count can be checked.
        ItemStack beacon = hold(ModItems.TITAN_DROP_BEACON.get(), 2);
        player.setShiftKeyDown(true);
        rightClickAir();
        // Cleared so the block click below deploys; the one sneaking click in the air has moved
        // the selection to Scorch.
        player.setShiftKeyDown(false);
        assertEquals("Selected Mech: Scorch (Incendiary Siege)", tooltip(beacon).get(1));

        // The titan is expected to report this same 90.0 back, so the deploy takes it from the
        // player.
        player.m_146922_(90.0F);
        // For block (4, 63, 0) the titan lands at (4.5, 64, 0.5), idle, owned by the player and in
        // the Apex Vanguard faction.
        rightClickBlock(4, 0);

        BaseTitanEntity titan = titans().get(0);
        assertEquals(TitanClass.SCORCH, titan.getTitanClass());
        assertEquals(new Vec3(4.5, 64, 0.5), titan.m_20182_());
        assertEquals(90.0F, titan.m_146908_());
        assertEquals(MechState.IDLE, titan.getMechState());
        assertFalse(titan.isStandbyMode());
        assertEquals(player.m_20148_().toString(), titan.getOwnerUUID());
        assertEquals(MechFaction.APEX_VANGUARD.getId(), titan.getFactionId());
        assertEquals("§a[DEPLOYMENT SUCCESS] Scorch deployed on ground. Cockpit hatch opened for embarkation.", lastMessage());
        // One of the two beacons is consumed.
        assertEquals(1, player.m_21120_(HAND).m_41613_());
    }

    @Test
    void sneakingInTheAirCyclesTheClassesSkippingTrooperAndWrapsToIon() {
        hold(ModItems.TITAN_DROP_BEACON.get(), 1);
        player.setShiftKeyDown(true);
        StringBuilder seen = new StringBuilder();
        // Seven clicks: the six classes after Ion and then Ion again, with Trooper never chosen. A
        // space follows each name, hence the trailing one in the expected string.
        for (int i = 0; i < 7; i++) {
            rightClickAir();
            seen.append(TitanDropBeaconItem.getSelectedTitan(player.m_21120_(HAND)).name()).append(' ');
        }
        assertEquals("SCORCH RONIN TONE LEGION MONARCH NORTHSTAR ION ", seen.toString());
        assertEquals("§b[DROP BEACON] Selected Mech: Ion (Energy Assault)", lastMessage());

        // A plain click in the air with this beacon sends nothing: the count stays at the seven
        // messages from the cycling clicks.
        player.setShiftKeyDown(false);
        rightClickAir();
        assertEquals(7, player.getReceivedMessages().size());
    }

    @Test
    void trooperBeaconDeploysATrooperOnABlockAndDoesNothingInTheAir() {
        ItemStack beacon = hold(ModItems.TROOPER_BEACON.get(), 2);
        // Neither a sneaking nor a plain click in the air does anything with this beacon. No
        // message is sent, the stack's m_41783_ stays null and no titan appears.
        player.setShiftKeyDown(true);
        rightClickAir();
        player.setShiftKeyDown(false);
        rightClickAir();
        assertTrue(player.getReceivedMessages().isEmpty());
        assertNull(beacon.m_41783_());
        assertTrue(titans().isEmpty());

        // Only the block click deploys, here a Trooper, and it uses one beacon of the two.
        rightClickBlock(4, 0);
        assertEquals(TitanClass.TROOPER, titans().get(0).getTitanClass());
        assertEquals(1, beacon.m_41613_());
    }

    // ---- 3: boarding and the bay ----

    @Test
    void emptyHandClaimsAndBoardsAnUnownedTitan() {
        BaseTitanEntity titan = ion();
        // Nothing is held, since hold was not called, so the click claims the ownerless titan and
        // boards it.
        rightClick(titan);

        assertSame(titan, player.m_20202_());
        assertEquals(MechState.PILOTED, titan.getMechState());
        assertEquals(player.m_20148_().toString(), titan.getOwnerUUID());
        assertTrue(titan.isBoarding());
        // Exactly these two messages in this order; the list comparison fails on any extra line.
        assertEquals(List.of("§a[NEURAL LINK] Pilot Dev linked to Ion.", "§b[TITAN OS] Ion online. Welcome aboard, Pilot."),
                player.getReceivedMessages().stream().map(Component::getString).collect(Collectors.toList()));
    }

    @Test
    void anotherPlayersTitanIsBoardedByNoOneElseWhateverTheyHold() {
        BaseTitanEntity titan = ion();
        // Owned by the second player, so any click by the test player is refused.
        titan.setOwner(otherPlayer());

        rightClick(titan);
        assertEquals("§c[ACCESS DENIED] Titan is registered to Pilot: Dev", lastMessage());
        // None of these held items lets the player board, not even the license or the transponder
        // that bind or pair a titan. The item's toString labels a failing assertion.
        for (Item held : List.of(ModItems.PILOT_LICENSE.get(), ModItems.HANGAR_TRANSPONDER.get(),
                ModItems.TITAN_BATTERY.get(), ModItems.BLOWTORCH.get(), Items.f_42413_)) {
            hold(held, 1);
            rightClick(titan);
            assertNull(player.m_20202_(), held.toString());
        }
        assertFalse(titan.m_20160_());
    }

    @Test
    void sneakingWithAnEmptyHandOpensTheTitansBay() {
        BaseTitanEntity titan = ion();
        // Sneaking with an empty hand opens the bay instead of boarding.
        player.setShiftKeyDown(true);
        rightClick(titan);

        TitanMenu menu = (TitanMenu) player.containerMenu;
        assertSame(titan, menu.getTitan());
        // The titan's CONTAINER_SIZE slots come first, then the player's 36: 27 main slots and 9
        // hotbar slots.
        assertEquals(TitanMenu.CONTAINER_SIZE + 36, menu.f_38839_.size());
        // The flight slot is backed by the titan's own inventory, so items moved in the menu land
        // in the titan.
        assertSame(titan.getTitanInventory(), menu.f_38839_.get(TitanMenu.FLIGHT_SLOT).container);
        assertNull(player.m_20202_());
    }

    @Test
    void bayTakesEachKindInItsOwnSlotsAndShiftClickRoutesItThere() {
        BaseTitanEntity titan = ion();
        player.setShiftKeyDown(true);
        rightClick(titan);
        TitanMenu menu = (TitanMenu) player.containerMenu;
        Inventory inventory = player.m_150109_();
        Item leadwall = ModItems.WEAPON_MODULES.get(TitanWeapon.LEADWALL).get();
        // Inventory slots 0 to 3 are hotbar slots, shown in the menu at hotbar + 0 to hotbar + 3.
        inventory.m_6836_(0, new ItemStack(leadwall, 2));
        inventory.m_6836_(1, new ItemStack(ModItems.TITAN_BATTERY.get(), 3));
        inventory.m_6836_(2, new ItemStack(ModItems.TITAN_AMMO.get(), 16));
        inventory.m_6836_(3, new ItemStack(Items.f_42416_, 5));
        // Menu index of inventory slot 0, past the titan's slots and the 27 main slots.
        int hotbar = TitanMenu.CONTAINER_SIZE + 27;

        // Shift-clicks: each kind to its slot (the weapon slot holds one, the rest goes to cargo).
        for (int i = 0; i < 4; i++) {
            // The third argument is the shift flag, so each click sends a whole stack to the slot
            // its kind belongs in.
            menu.clicked(hotbar + i, 0, true, player);
        }
        assertEquals("1 ralverio:weapon_leadwall", titan.getTitanInventory().m_8020_(TitanMenu.WEAPON_SLOT).toString());
        // The weapon slot took one Leadwall of the two and the other went to the first cargo slot,
        // so the iron ingots take the next one.
        assertEquals("1 ralverio:weapon_leadwall", titan.getTitanInventory().m_8020_(TitanMenu.CARGO_START).toString());
        assertEquals("3 ralverio:titan_battery", titan.getTitanInventory().m_8020_(TitanMenu.BATTERY_SLOT).toString());
        assertEquals("16 ralverio:titan_ammo", titan.getTitanInventory().m_8020_(TitanMenu.AMMO_SLOT_1).toString());
        assertEquals("5 minecraft:iron_ingot", titan.getTitanInventory().m_8020_(TitanMenu.CARGO_START + 1).toString());

        // Clicks: munitions fit neither the battery nor the weapon slot, only ammo slots and cargo.
        menu.clicked(TitanMenu.AMMO_SLOT_1, 0, false, player);
        // Button 0 on AMMO_SLOT_1 picked up all 16 rounds; the battery and flight slots refuse
        // them, and the carried stack stays whole.
        menu.clicked(TitanMenu.BATTERY_SLOT, 0, false, player);
        menu.clicked(TitanMenu.FLIGHT_SLOT, 0, false, player);
        assertEquals("16 ralverio:titan_ammo", menu.getCarried().toString());
        // Button 1 places one round, leaving 15 carried, and button 0 on CARGO_END then places
        // those 15.
        menu.clicked(TitanMenu.AMMO_SLOT_2, 1, false, player);
        menu.clicked(TitanMenu.CARGO_END, 0, false, player);
        assertEquals("1 ralverio:titan_ammo", titan.getTitanInventory().m_8020_(TitanMenu.AMMO_SLOT_2).toString());
        assertEquals("15 ralverio:titan_ammo", titan.getTitanInventory().m_8020_(TitanMenu.CARGO_END).toString());

        // A titan slot shift-clicks back to the player, hotbar first.
        menu.clicked(TitanMenu.WEAPON_SLOT, 0, true, player);
        assertTrue(titan.getTitanInventory().m_8020_(TitanMenu.WEAPON_SLOT).m_41619_());
        // It lands in inventory slot 8 although slots 0 to 3 were emptied above, so the move fills
        // the hotbar from its last slot.
        assertEquals("1 ralverio:weapon_leadwall", inventory.m_8020_(8).toString());
    }

    // ---- 4: repairs, paint and modules from the hand ----

    @Test
    void ironRepairsADamagedTitanAndDyeOrSprayCanPaintsItsCamo() {
        BaseTitanEntity titan = ion();
        // At 100 of 350 health, one iron ingot adds 25 to give 125, and it uses one ingot of the
        // two.
        titan.setHealth(100.0F);
        ItemStack ingots = hold(Items.f_42416_, 2);
        rightClick(titan);
        assertEquals(125.0F, titan.m_21223_());
        assertEquals(1, ingots.m_41613_());
        assertEquals("§a[FIELD REPAIR] Hull Integrity: 125 / 350", lastMessage());
        // A stack of this item brings the hull to the full 350.
        hold(Items.f_41913_, 1);
        rightClick(titan);
        assertEquals(350.0F, titan.m_21223_());
        ItemStack spare = hold(Items.f_42416_, 1);
        // At full health the ingot is not used, so the count stays 1.
        rightClick(titan);
        assertEquals(1, spare.m_41613_());

        // A red DyeItem made here sets camo index 5, and the spray can then moves it to 6.
        hold(new DyeItem(DyeColor.RED, new Item.Properties()), 1);
        rightClick(titan);
        assertEquals(5, titan.getCamoIndex());
        assertEquals("§d[PAINT] Camo pattern 5 applied.", lastMessage());
        hold(ModItems.PAINT_SPRAY_CAN.get(), 1);
        rightClick(titan);
        assertEquals(6, titan.getCamoIndex());
        // None of these repair or paint clicks boards the titan.
        assertNull(player.m_20202_());
    }

    @Test
    void modulesInstallFromTheHandAndSneakingWithTheBlowtorchTakesThemOut() {
        BaseTitanEntity titan = ion();
        hold(ModItems.WEAPON_MODULES.get(TitanWeapon.LEADWALL).get(), 1);
        // The Splitter Rifle replaces the Leadwall: the rifle becomes active and is stored in
        // titan slot 12, and the Leadwall is handed back into inventory slot 0.
        rightClick(titan);
        hold(ModItems.WEAPON_MODULES.get(TitanWeapon.SPLITTER_RIFLE).get(), 1);
        rightClick(titan);
        assertEquals(TitanWeapon.SPLITTER_RIFLE, titan.getActiveWeapon());
        assertEquals("1 ralverio:weapon_splitter_rifle", titan.getTitanInventory().m_8020_(12).toString());
        assertEquals("1 ralverio:weapon_leadwall", player.m_150109_().m_8020_(0).toString());
        assertEquals("§a[WEAPON] Splitter Rifle installed on Ion.", lastMessage());

        hold(ModItems.FLIGHT_MODULES.get(TitanFlightModule.VTOL_GLIDE).get(), 1);
        // The flight module installs alongside the weapon, into titan slot 13.
        rightClick(titan);
        assertEquals(TitanFlightModule.VTOL_GLIDE, titan.getFlightModule());
        assertEquals("1 ralverio:flight_module_vtol_glide", titan.getTitanInventory().m_8020_(13).toString());
        assertEquals("§a[FLIGHT MODULE] VTOL Aero-Glide Wings installed on Ion.", lastMessage());

        ItemStack torch = hold(ModItems.BLOWTORCH.get(), 1);
        player.setShiftKeyDown(true);
        // Each sneaking blowtorch click removes one module, the weapon before the flight module,
        // into inventory slots 1 and 2 behind the torch in slot 0. Each removal costs the torch 1
        // durability, 2 in all.
        rightClick(titan);
        assertNull(titan.getActiveWeapon());
        assertEquals(TitanFlightModule.VTOL_GLIDE, titan.getFlightModule());
        rightClick(titan);
        assertEquals(TitanFlightModule.NONE, titan.getFlightModule());
        assertEquals("1 ralverio:weapon_splitter_rifle", player.m_150109_().m_8020_(1).toString());
        assertEquals("1 ralverio:flight_module_vtol_glide", player.m_150109_().m_8020_(2).toString());
        assertEquals(2, torch.getDamageValue());
    }

    // ---- 5: the items that act on a titan themselves ----

    @Test
    void pilotLicenseBindsAnUnownedTitanAndWarpsItToTheClickedBlock() {
        BaseTitanEntity titan = ion();
        ItemStack license = hold(ModItems.PILOT_LICENSE.get(), 1);
        // The license binds the unowned titan without boarding it and writes TitanUUID, TitanName,
        // Dimension and LastPos into the stack's m_41783_.
        rightClick(titan);
        assertNull(player.m_20202_());
        assertEquals(player.m_20148_().toString(), titan.getOwnerUUID());
        assertEquals(titan.m_20148_(), license.m_41783_().m_128342_("TitanUUID"));
        assertEquals("Ion", license.m_41783_().m_128461_("TitanName"));
        assertEquals("minecraft:overworld", license.m_41783_().m_128461_("Dimension"));
        // LastPos is compared with BlockPos(3, 64, 0) through m_121878_, the block of the titan
        // standing at (3.5, 64, 0.5).
        assertEquals(new BlockPos(3, 64, 0).m_121878_(), license.m_41783_().m_128454_("LastPos"));
        assertEquals("§a[LICENSE BOUND] Ion registered to Pilot: Dev", lastMessage());
        // A second click by the bound owner is verified, not bound again.
        rightClick(titan);
        assertTrue(lastMessage().startsWith("§a[BIOMETRIC VERIFIED]"));

        // The titan is sitting, in standby and at 10 shield. The sneaking block click warps it to
        // (10.5, 64, 12.5), refills the shield to its maximum, starts 240 warp-defense ticks and
        // clears both standby and sitting.
        titan.setSitting(true);
        titan.setStandbyMode(true);
        titan.setShield(10.0F);
        player.setShiftKeyDown(true);
        rightClickBlock(10, 12);
        assertEquals(new Vec3(10.5, 64, 12.5), titan.m_20182_());
        assertEquals(titan.getMaxShield(), titan.getShield());
        assertEquals(240, titan.getWarpDefenseTicks());
        assertFalse(titan.isStandbyMode());
        assertFalse(titan.isSitting());
        assertEquals("§b[WARP] Ion inbound. Dome Shield Active.", lastMessage());
    }

    @Test
    void licenseRefusesAnotherPlayersTitanAndWarpsNoTitanItCannotFindOrThatAnotherPilotRides() {
        ItemStack license = hold(ModItems.PILOT_LICENSE.get(), 1);
        player.setShiftKeyDown(true);
        // With nothing bound, the sneaking warp click finds no titan and reports a lost link.
        rightClickBlock(10, 12);
        assertTrue(lastMessage().startsWith("§c[NEURAL LINK LOST]"));
        player.setShiftKeyDown(false);

        BaseTitanEntity others = ion();
        ServerPlayer other = otherPlayer();
        others.setOwner(other);
        rightClick(others);
        assertEquals("§c[ACCESS DENIED] Titan is registered to Pilot: Dev", lastMessage());
        // The refused titan leaves the license without a TitanUUID.
        assertFalse(license.m_41783_().m_128441_("TitanUUID"));

        BaseTitanEntity mine = spawn(ModEntities.RONIN_TITAN.get(), 6.5, 0.5);
        // A plain click binds the Ronin at (6.5, 64, 0.5) to the license, and the second player
        // then rides it.
        rightClick(mine);
        other.m_20329_(mine);
        player.setShiftKeyDown(true);
        rightClickBlock(10, 12);
        assertEquals("§c[WARP ERROR] Titan is currently occupied by pilot: Dev", lastMessage());
        // The occupied titan is not warped and keeps its spawn position.
        assertEquals(new Vec3(6.5, 64, 0.5), mine.m_20182_());
    }

    @Test
    void transponderLinksATitanWarpsItAndTogglesItsStandby() {
        BaseTitanEntity titan = ion();
        hold(ModItems.HANGAR_TRANSPONDER.get(), 1);
        player.setShiftKeyDown(true);
        // A sneaking click in the air with nothing paired fails with a key fob error.
        rightClickAir();
        assertTrue(lastMessage().startsWith("§c[KEY FOB ERROR]"));
        player.setShiftKeyDown(false);

        // A plain click pairs the titan without boarding it; the message gives its block, X 3 and
        // Z 0.
        rightClick(titan);
        assertNull(player.m_20202_());
        assertEquals("§a[REMOTE LINKED] Ion paired at X: 3, Z: 0", lastMessage());
        // A block click warps the paired titan: block (-6, 63, 5) gives (-5.5, 64, 5.5).
        rightClickBlock(-6, 5);
        assertEquals(new Vec3(-5.5, 64, 5.5), titan.m_20182_());
        assertEquals("§b[WARP] Ion inbound. Dome Shield Active.", lastMessage());

        player.setShiftKeyDown(true);
        // Each sneaking click in the air flips standby, first on, then off.
        rightClickAir();
        assertTrue(titan.isStandbyMode());
        assertEquals("§6[REMOTE] Ion anchored in Standby Mode.", lastMessage());
        rightClickAir();
        assertFalse(titan.isStandbyMode());
        assertEquals("§a[REMOTE] Ion Standby disabled. Systems Online.", lastMessage());
    }

    @Test
    void blowtorchWeldsADamagedTitanAndLeavesAWholeOneAlone() {
        BaseTitanEntity titan = ion();
        // At 100 health one weld adds 15 to give 115, and it costs the torch 1 durability.
        titan.setHealth(100.0F);
        ItemStack torch = hold(ModItems.BLOWTORCH.get(), 1);
        rightClick(titan);
        assertEquals(115.0F, titan.m_21223_());
        assertEquals(1, torch.getDamageValue());
        assertEquals("§a[BLOWTORCH] Hull welded. Integrity: 115 / 350", lastMessage());

        // At full health the click returns PASS, costs no durability, sends no message and boards
        // no one.
        titan.setHealth(titan.m_21233_());
        assertEquals(InteractionResult.PASS, rightClick(titan));
        assertEquals(1, torch.getDamageValue());
        assertEquals(1, player.getReceivedMessages().size());
        assertNull(player.m_20202_());
    }

    @Test
    void batteryRestoresShieldAndDashAndHandsBackAnEmptyOneDroppedWhenFull() {
        BaseTitanEntity titan = ion();
        titan.setShield(10.0F);
        titan.setDashCharge(0.0F);
        // Two batteries are in hand and slots 1 to 35 are full, so the empty battery fits nowhere
        // and is dropped into the level as an item.
        ItemStack batteries = hold(ModItems.TITAN_BATTERY.get(), 2);
        for (int i = 1; i < 36; i++) {
            player.m_150109_().m_6836_(i, new ItemStack(Items.f_42749_, 64));
        }
        rightClick(titan);
        // One battery fills the shield from 10 to its maximum and the dash charge from 0 to 100.
        assertEquals(titan.getMaxShield(), titan.getShield());
        assertEquals(100.0F, titan.getDashCharge());
        assertEquals(1, batteries.m_41613_());
        assertEquals("§a[BATTERY] Cell inserted. Shield restored and boost charge full.", lastMessage());
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item
                && item.getItem().m_150930_(ModItems.EMPTY_BATTERY.get())));

        // Slot 1 is reset with ItemStack.f_41583_, and with two batteries held the empty one then
        // appears in slot 1.
        player.m_150109_().m_6836_(1, ItemStack.f_41583_);
        hold(ModItems.TITAN_BATTERY.get(), 2);
        rightClick(titan);
        assertEquals("1 ralverio:empty_battery", player.m_150109_().m_8020_(1).toString());

        // The last battery in hand: the empty one goes to a free slot, or is dropped when none is.
        player.m_150109_().m_6836_(1, ItemStack.f_41583_);
        hold(ModItems.TITAN_BATTERY.get(), 1);
        rightClick(titan);
        // With a single battery the empty one also goes to the freed slot 1 rather than into the
        // emptied hand.
        assertEquals("1 ralverio:empty_battery", player.m_150109_().m_8020_(1).toString());
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42749_, 64));
        hold(ModItems.TITAN_BATTERY.get(), 1);
        rightClick(titan);
        // With slot 1 filled again, the hand emptied by the last battery is not used as the free
        // slot. The empty battery is dropped, making 2 dropped with the one from the first click.
        assertEquals(2, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity item
                && item.getItem().m_150930_(ModItems.EMPTY_BATTERY.get())).count());
    }

    // ---- 6: paint on the Aegis Striker ----

    @Test
    void sprayCanStepsARiddenStrikersFactionAndADyeSetsItsFactionAndColour() {
        AegisStrikerEntity striker = spawn(ModEntities.AEGIS_STRIKER.get(), 3.5, 0.5);
        // The second player rides the striker while the test player paints it.
        otherPlayer().m_20329_(striker);
        hold(ModItems.PAINT_SPRAY_CAN.get(), 1);
        rightClick(striker);
        // A plain spray-can click sets Crimson Legion, and two sneaking clicks then step the
        // faction on to Neutral.
        assertEquals(MechFaction.CRIMSON_LEGION.getId(), striker.getFactionId());
        assertEquals("§d[PAINT] Faction colors applied: Crimson Legion (Red)", lastMessage());
        player.setShiftKeyDown(true);
        rightClick(striker);
        rightClick(striker);
        assertEquals(MechFaction.NEUTRAL.getId(), striker.getFactionId());

        hold(new DyeItem(DyeColor.GREEN, new Item.Properties()), 1);
        // A green DyeItem sets the Viper Syndicate faction and the primary colour checked here.
        rightClick(striker);
        assertEquals(MechFaction.VIPER_SYNDICATE.getId(), striker.getFactionId());
        assertEquals(0x5E7C16, striker.getPrimaryColor());
    }

    // ---- 7: tooltips ----

    @Test
    void tooltipsShowTheModulesStatsAndTheItemsUse() {
        // Each tooltip list starts with the item's name. The flight module lines are checked from
        // index 1 to 5, after the name, with their § colour codes.
        assertEquals(List.of("Leadwall Module", "Right-click a Titan to install", "Mag: 8 | Reload: 2.5s | Damage: 66 | RPM: 100",
                "Ammo: Leadwall Magazine"), tooltip(ModItems.WEAPON_MODULES.get(TitanWeapon.LEADWALL).get()));
        assertEquals("Magazine: 8 rounds for Leadwall", tooltip(ModItems.WEAPON_MAGAZINES.get(TitanWeapon.LEADWALL).get()).get(1));
        assertEquals(List.of("Titan Flight Module", "§b• Heavy Jump-Jetpack", "§7Vertical Lift: §a+0.40 §7| Cruise Speed: §e145%",
                "§7Ceiling: §632 blocks §7| Fuel Drain: §c0.65/t", "Right-click a Titan to install"),
                tooltip(ModItems.FLIGHT_MODULES.get(TitanFlightModule.ROCKET_JETPACK).get()).subList(1, 6));
        assertEquals("Deploys: MP-01 Trooper (Mass-Production Combat Frame)", tooltip(ModItems.TROOPER_BEACON.get()).get(1));
        assertEquals("Right-click an unowned Titan to register ownership.", tooltip(ModItems.PILOT_LICENSE.get()).get(2));
        assertEquals("No Mech linked. Right-click your Mech to pair.", tooltip(ModItems.HANGAR_TRANSPONDER.get()).get(1));
    }

    // ---- 8: save and load ----

    @Test
    void aTitanWrittenAndReadBackKeepsItsState() {
        BaseTitanEntity titan = ion();
        // The weapon and flight modules are installed by clicks so they sit in the titan's
        // inventory, and ammo is put straight into AMMO_SLOT_1 before the state is saved.
        titan.setOwner(player);
        titan.setMechState(MechState.PILOTED);
        titan.setFaction(MechFaction.SOLARIS_CORP);
        titan.setPrimaryColor(0x123456);
        titan.setShield(42.0F);
        titan.setDashCharge(55.0F);
        titan.setCoreCharge(12.0F);
        titan.setCamoIndex(7);
        titan.setStandbyMode(true);
        hold(ModItems.WEAPON_MODULES.get(TitanWeapon.SPLITTER_RIFLE).get(), 1);
        rightClick(titan);
        titan.getTitanInventory().m_6836_(TitanMenu.AMMO_SLOT_1, new ItemStack(ModItems.TITAN_AMMO.get(), 9));
        hold(ModItems.FLIGHT_MODULES.get(TitanFlightModule.DRONE_LIFTER).get(), 1);
        rightClick(titan);
        CompoundTag saved = titan.saveWithoutId(new CompoundTag());

        BaseTitanEntity loaded = (BaseTitanEntity) ModEntities.ION_TITAN.get().m_20615_(level);
        // A fresh Ion entity reads the saved tag, and saving it again must give an equal tag. Any
        // field written but not read back, or read back differently, fails here even where no
        // getter below checks it.
        loaded.load(saved);
        assertEquals(saved, loaded.saveWithoutId(new CompoundTag()));
        assertEquals(MechState.PILOTED, loaded.getMechState());
        assertEquals(MechFaction.SOLARIS_CORP.getId(), loaded.getFactionId());
        assertEquals(0x123456, loaded.getPrimaryColor());
        assertEquals(42.0F, loaded.getShield());
        assertEquals(7, loaded.getCamoIndex());
        assertTrue(loaded.isStandbyMode());
        assertEquals(player.m_20148_().toString(), loaded.getOwnerUUID());
        assertEquals(TitanWeapon.SPLITTER_RIFLE, loaded.getActiveWeapon());
        assertEquals(TitanFlightModule.DRONE_LIFTER, loaded.getFlightModule());
        assertEquals("9 ralverio:titan_ammo", loaded.getTitanInventory().m_8020_(TitanMenu.AMMO_SLOT_1).toString());
    }
}
