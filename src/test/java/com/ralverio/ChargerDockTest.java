/*
 * Drives the Battery Charger and the Hangar Dock on a server test level. Each block is placed from
 * its item by a right-click on the ground, used by further right-clicks, and advanced by whole
 * server ticks. The charger tests follow its energy, fuel intake, per-tick battery progress,
 * energy capability, saved state and drops. The dock tests follow titans standing on it or held
 * near it.
 */
package com.ralverio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.ralverio.block.BatteryChargerBlock;
import com.ralverio.block.ModBlocks;
import com.ralverio.block.entity.BatteryChargerBlockEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.ModEntities;
import com.ralverio.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

import org.junit.jupiter.api.Test;

/** The Battery Charger and the Hangar Dock, started by the player's actions and the level's ticks. */
class ChargerDockTest extends ServerTestBase {
    /** Places the block from its item on the ground at x, z; returns where it stands. */
    private BlockPos place(Item blockItem, int x, int z) {
        // The click targets y 63 and the block lands on top at y 64, so the returned position only
        // matches when y 63 is solid ground.
        hold(blockItem, 1);
        rightClickBlock(new BlockPos(x, 63, z));
        return new BlockPos(x, 64, z);
    }

    private BatteryChargerBlockEntity charger(BlockPos pos) {
        // Returns null when no block entity is there; any other kind of block entity fails the
        // cast.
        return (BatteryChargerBlockEntity) level.m_7702_(pos);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each iteration runs one full server tick, so block entity tickers and entities
            // advance together.
            server.tickServer();
        }
    }

    private List<ItemEntity> drops() {
        // Collects every item entity in the level; it is used after breaking a block to see what
        // the block dropped.
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).collect(Collectors.toList());
    }

    // ---- the Battery Charger ----

    @Test
    void chargerPlacedByThePlayerChargesAnEmptyBatteryIntoATitanBattery() {
        // With the player's rotation set by m_146922_(90.0F) before placing, the charger's FACING
        // comes out EAST.
        player.m_146922_(90.0F);
        BlockPos pos = place(ModBlocks.BATTERY_CHARGER.get().m_5456_(), 2, 0);
        assertEquals(Direction.EAST, level.m_8055_(pos).m_61143_(BatteryChargerBlock.FACING));
        assertTrue(player.m_21120_(HAND).m_41619_());

        ItemStack batteries = hold(ModItems.EMPTY_BATTERY.get(), 2);
        rightClickBlock(pos);
        assertEquals(1, batteries.m_41613_());
        assertEquals("§a[CHARGER] Empty battery inserted. Charging started.", lastMessage());
        // One fuel item is used, and its full 22500 FE is reported, but internal energy stops at
        // the 20000 FE capacity.
        ItemStack coal = hold(Items.f_42200_, 3);
        rightClickBlock(pos);
        assertEquals(2, coal.m_41613_());
        assertEquals("§e[CHARGER] Fuel converted: +22500 FE. Internal energy: 20000 / 20000 FE.", lastMessage());

        // At 50 FE per tick, 199 ticks give 199 × 50 = 9950 progress with the battery still empty.
        // The 200th tick reaches 10000, swaps in a titan battery and leaves 20000 − 10000 = 10000
        // FE.
        tick(199);
        assertEquals(9950, charger(pos).getBatteryProgress());
        assertEquals(ModItems.EMPTY_BATTERY.get(), charger(pos).getBatterySlot().m_41720_());
        tick(1);
        assertEquals(ModItems.TITAN_BATTERY.get(), charger(pos).getBatterySlot().m_41720_());
        assertEquals(10000, charger(pos).getEnergyStored());

        // Right-clicking with this item moves the battery into the player's inventory slot 1. A
        // second click, with no battery left, only reports the status.
        hold(Items.f_42416_, 1);
        rightClickBlock(pos);
        assertEquals("§a[CHARGER] Battery extracted.", lastMessage());
        assertEquals("1 ralverio:titan_battery", player.m_150109_().m_8020_(1).toString());
        rightClickBlock(pos);
        assertEquals("§e[CHARGER] Internal energy: 10000 / 20000 FE §7| §eBattery: None", lastMessage());
    }

    @Test
    void eachFuelAddsItsEnergyUntilTheChargerIsFull() {
        BlockPos pos = place(ModBlocks.BATTERY_CHARGER.get().m_5456_(), 2, 0);
        // Each total builds on the one before: the fuels add 2500, 2500, 1000 and 9000, and the
        // fifth is cut off at the 20000 FE cap.
        int[] expected = {2500, 5000, 6000, 15000, 20000};
        Item[] fuels = {Items.f_42413_, Items.f_42414_, Items.f_42451_, Items.f_42153_, Items.f_42585_};
        for (int i = 0; i < fuels.length; i++) {
            ItemStack fuel = hold(fuels[i], 2);
            rightClickBlock(pos);
            assertEquals(expected[i], charger(pos).getEnergyStored(), fuels[i].toString());
            assertEquals(1, fuel.m_41613_());
        }
        // Once the charger is full, further fuel is refused: the message reports the cap and the
        // held stack keeps its one item.
        ItemStack coal = hold(Items.f_42413_, 1);
        rightClickBlock(pos);
        assertEquals("§e[CHARGER] Internal energy capacity is full (20000 FE).", lastMessage());
        assertEquals(1, coal.m_41613_());

        // A fresh charger takes this one item straight to 20000 FE and leaves a bucket in the
        // player's hand. The next right-click, with no battery inside, leaves the energy
        // unchanged.
        BlockPos second = place(ModBlocks.BATTERY_CHARGER.get().m_5456_(), 4, 0);
        hold(Items.f_42448_, 1);
        rightClickBlock(second);
        assertEquals(20000, charger(second).getEnergyStored());
        assertEquals("1 minecraft:bucket", player.m_21120_(HAND).toString());
        hold(Items.f_42416_, 1);
        rightClickBlock(second);
        assertEquals(20000, charger(second).getEnergyStored());
    }

    @Test
    void tickerMovesFiftyAtMostAndNoMoreThanIsStoredOrNeeded() {
        BlockPos pos = place(ModBlocks.BATTERY_CHARGER.get().m_5456_(), 2, 0);
        hold(ModItems.EMPTY_BATTERY.get(), 1);
        rightClickBlock(pos);
        // With no energy stored, the battery makes no progress, so five ticks leave it at 0.
        tick(5);
        assertEquals(0, charger(pos).getBatteryProgress());
        // This fuel adds 1000 FE, enough for 20 ticks at 50 FE each. Progress is 950 after 19
        // ticks and 1000 by the 21st tick, with 0 FE left, so the transfer is capped by what is
        // stored.
        hold(Items.f_42451_, 1);
        rightClickBlock(pos);
        tick(19);
        assertEquals(950, charger(pos).getBatteryProgress());
        tick(2);
        assertEquals(1000, charger(pos).getBatteryProgress());
        assertEquals(0, charger(pos).getEnergyStored());

        // A tag holding 50000 FE loads as 20000, the capacity. Progress 9980 needs only 20 more,
        // so the next tick moves 20 rather than 50 and finishes the battery; after that, ticks
        // move nothing.
        CompoundTag saved = charger(pos).saveWithoutMetadata();
        saved.m_128405_("Energy", 50000);
        saved.m_128405_("BatteryProgress", 9980);
        charger(pos).m_142466_(saved);
        assertEquals(20000, charger(pos).getEnergyStored());
        tick(1);
        assertEquals(19980, charger(pos).getEnergyStored());
        assertEquals(ModItems.TITAN_BATTERY.get(), charger(pos).getBatterySlot().m_41720_());
        tick(1);
        assertEquals(19980, charger(pos).getEnergyStored());
    }

    @Test
    void energyCapabilityTakesAThousandAtMostAndGivesNone() {
        BlockPos pos = place(ModBlocks.BATTERY_CHARGER.get().m_5456_(), 2, 0);
        // The energy handler taken from the UP side accepts at most 1000 FE per call and gives
        // none back, so a 5000 FE offer stores 1000.
        IEnergyStorage energy = charger(pos).getCapability(ForgeCapabilities.ENERGY, Direction.UP).resolve().get();
        assertEquals(1000, energy.receiveEnergy(5000, false));
        assertEquals(0, energy.extractEnergy(500, false));
        assertEquals(1000, charger(pos).getEnergyStored());
    }

    @Test
    void chargerKeepsItsStateThroughSaveAndLoadAndDropsItsBatteryWhenBroken() {
        BlockPos pos = place(ModBlocks.BATTERY_CHARGER.get().m_5456_(), 2, 0);
        hold(ModItems.EMPTY_BATTERY.get(), 1);
        rightClickBlock(pos);
        hold(Items.f_42585_, 1);
        rightClickBlock(pos);
        // The fuel here stores 5000 FE, and ten ticks at 50 FE move 500 into the battery, leaving
        // 4500. A new block entity loaded from the saved tag must show the same numbers and the
        // still-empty battery.
        tick(10);

        BlockState state = level.m_8055_(pos);
        BatteryChargerBlockEntity loaded = new BatteryChargerBlockEntity(pos, state);
        loaded.m_142466_(charger(pos).saveWithoutMetadata());
        assertEquals(4500, loaded.getEnergyStored());
        assertEquals(500, loaded.getBatteryProgress());
        assertEquals("1 ralverio:empty_battery", loaded.getBatterySlot().toString());

        // The old block entity is kept so that, after the block is broken, its energy capability
        // can be checked as no longer present. Breaking the block drops both the charger's block
        // item and the battery inside it.
        BatteryChargerBlockEntity broken = charger(pos);
        ServerPlayerGameMode.destroyBlock(player, pos);
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(List.of("1 ralverio:battery_charger", "1 ralverio:empty_battery"),
                drops().stream().map(item -> item.getItem().toString()).sorted().collect(Collectors.toList()));
        assertNull(level.m_7702_(pos));
        assertFalse(broken.getCapability(ForgeCapabilities.ENERGY, null).resolve().isPresent());
    }

    // ---- the Hangar Dock ----

    private BaseTitanEntity titanAt(double x, double z) {
        // Spawns an Ion titan at the given x and z at y 64.25, over a block placed at y 64.
        BaseTitanEntity titan = (BaseTitanEntity) ModEntities.ION_TITAN.get().m_20615_(level);
        titan.m_7678_(x, 64.25, z, 0, 0);
        level.m_7967_(titan);
        return titan;
    }

    @Test
    void dockAnchorsATitanStandingOnItAndRepairsIt() {
        BlockPos pos = place(ModBlocks.HANGAR_DOCK.get().m_5456_(), 5, 0);
        hold(Items.f_42416_, 1);
        // With no titan on the pad, the status click gives a single "no Titan" line.
        rightClickBlock(pos);
        assertEquals("§7[Hangar Dock] No Titan currently docked. Walk a Titan onto this pad to anchor it.", lastMessage());

        // Centred on the pad at 5.5, 0.5, the titan is in standby after 40 ticks, and its hull
        // rises from 100 to 102 in that time.
        BaseTitanEntity titan = titanAt(5.5, 0.5);
        titan.setHealth(100.0F);
        titan.setShield(10.0F);
        tick(40);
        assertTrue(titan.isStandbyMode());
        assertEquals(102.0F, titan.m_21223_());
        assertEquals(10.0F + 20.0F + 4.0F, titan.getShield()); // its own regen, 2 every 4 ticks, and the dock's


        rightClickBlock(pos);
        // The first received message is skipped, and the remaining six make up the status report.
        // Hull and overshield are shown as whole numbers over their maximums of 350 and 100.
        List<String> status = player.getReceivedMessages().stream().skip(1).map(Component::getString).collect(Collectors.toList());
        assertEquals(List.of("§6=== HANGAR DOCK STATUS ===", "§eStationed Titan: §fIon", "§eRegistered Pilot: §fUnregistered",
                "§eHull Integrity: §f102 / 350", "§eOvershield: §f34 / 100", "§aStatus: DOCKED & STANDBY (Hatch Open)"), status);
    }

    @Test
    void dockReachesTitansCentredWithinItsRadiusAndNotRiddenOnes() {
        BlockPos pos = place(ModBlocks.HANGAR_DOCK.get().m_5456_(), 5, 0);
        BlockState dock = level.m_8055_(pos);
        // The pad's centre is at 5.5, 0.5. The near titan stands 1.3 off along x and is anchored;
        // the far one stands 1.4 off along z and is not, so the reach ends between those two
        // distances.
        BaseTitanEntity near = titanAt(6.8, 0.5);
        BaseTitanEntity far = titanAt(5.5, 1.9);
        // The dock block's m_141947_ is called directly, with no ticks run, so that single call
        // alone decides standby.
        dock.m_60734_().m_141947_(level, pos, dock, near);
        dock.m_60734_().m_141947_(level, pos, dock, far);
        assertTrue(near.isStandbyMode());
        assertFalse(far.isStandbyMode());

        // A titan centred on the pad is still not anchored while a player rides it.
        BaseTitanEntity ridden = titanAt(5.5, 0.5);
        player.m_20329_(ridden);
        dock.m_60734_().m_141947_(level, pos, dock, ridden);
        assertFalse(ridden.isStandbyMode());
    }
}
