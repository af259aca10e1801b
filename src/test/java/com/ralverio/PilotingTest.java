/*
 * Drives titans end to end: before each test the mods load, an integrated server and a client
 * start fresh, and a helper places a titan beside the player and boards it. The test then sends
 * the packets a pilot's keys would send and advances ticks so the server can do the work. The
 * helpers share mc, level and pilot, which start() resets each time, and send() spends one tick,
 * so every tick count in an assertion includes the ticks that sends already spent. The bay is used
 * by slot number: 12 for the weapon module, 3 for magazines and collected blocks, 13 for the
 * flight module and 0 for the battery. The last test round-trips each packet through its byte
 * encoding.
 */
package com.ralverio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralverio.entity.AegisStrikerEntity;
import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechFaction;
import com.ralverio.entity.MechState;
import com.ralverio.entity.ModEntities;
import com.ralverio.entity.TitanEnergyBlastEntity;
import com.ralverio.entity.TitanFlightModule;
import com.ralverio.entity.TitanWeapon;
import com.ralverio.item.ModItems;
import com.ralverio.network.MechControlC2SPacket;
import com.ralverio.network.MechEjectC2SPacket;
import com.ralverio.network.ModNetworking;
import com.ralverio.network.TitanFireC2SPacket;
import com.ralverio.network.TitanWeaponActionC2SPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The pilot's controls: each job starts with the packet the pilot's key sends, through the
 * launcher's server and client, and runs through the titan's own server tick.
 */
class PilotingTest {
    /** A log that drops itself, for the drill and the chainsaw. */
    private static final Block LOG = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F));
    /**
     * The item form of LOG, so that the drill test can compare collected stacks by item identity.
     */
    private static final Item LOG_ITEM = new BlockItem(LOG, new Item.Properties());

    static {
        // Runs once when the class loads, so LOG is already in this tag before any test places it.
        BlockTags.f_13106_.add(LOG);
    }

    /**
     * Reassigned by start() before every test, so no state carries over between tests.
     */
    private Minecraft mc;
    private ServerLevel level;
    private ServerPlayer pilot;

    @BeforeEach
    void start() {
        ModLoader.loadMods();
        IntegratedServer server = IntegratedServer.start();
        // The client is started with the server it connects to, so the server has to exist first.
        mc = Minecraft.start(server);
        level = server.m_129783_();
        // The server-side player is looked up from the client's own player, so pilot and mc stand
        // for the same person on the two sides.
        pilot = server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
    }

    private void tick(int ticks) {
        // Each runTick advances the client and its integrated server together; tick(0) does
        // nothing.
        for (int i = 0; i < ticks; i++) {
            mc.runTick();
        }
    }

    /** The key's packet; its work runs on the next server tick. */
    private void send(Object packet) {
        ModNetworking.sendToServer(packet);
        tick(1);
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> T spawn(RegistryObject<? extends EntityType<?>> type, double x, double z) {
        // The cast is unchecked, so a caller expecting the wrong T gets a ClassCastException where
        // it uses the result, not here.
        T entity = (T) type.get().m_20615_(level);
        // Every spawn stands at y 64, which is the height that the jump, flight and eject
        // thresholds below measure from.
        entity.m_7678_(x, 64, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    /** A titan 4 blocks south of the player, facing south, boarded as the launcher's script does. */
    private BaseTitanEntity pilot(RegistryObject<? extends EntityType<? extends BaseTitanEntity>> type) {
        BaseTitanEntity titan = spawn(type, 0.5, 4.5);
        titan.setOwner(pilot);
        pilot.m_7998_(titan, true);
        // The state is set after mounting, and the extra tick lets boarding take effect before the
        // test acts.
        titan.setMechState(MechState.PILOTED);
        tick(1);
        return titan;
    }

    private AegisStrikerEntity enemy(double x, double z) {
        AegisStrikerEntity striker = spawn(ModEntities.AEGIS_STRIKER, x, z);
        striker.setFaction(MechFaction.SHADOW_OPS);
        return striker;
    }

    /**
     * With magazines at 0, slot 3 is left as it is, so a test can arm a weapon that has nothing to
     * reload from.
     */
    private void arm(BaseTitanEntity titan, TitanWeapon weapon, int magazines) {
        titan.getTitanInventory().m_6836_(12, new ItemStack(ModItems.WEAPON_MODULES.get(weapon).get()));
        if (magazines > 0) {
            titan.getTitanInventory().m_6836_(3, new ItemStack(ModItems.WEAPON_MAGAZINES.get(weapon).get(), magazines));
        }
        tick(1);
    }

    /**
     * Leaves the weapon full: the single magazine is used up by the reload, and waiting
     * getReloadTicks after the send's own tick gives one tick to spare, because the reload test
     * shows the magazine filling on the reloadTicks-th tick counted from the send.
     */
    private void loaded(BaseTitanEntity titan, TitanWeapon weapon) {
        arm(titan, weapon, 1);
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD));
        tick(weapon.getReloadTicks());
    }

    /** Holds the trigger for the given ticks, aimed at the point. */
    private void fire(Vec3 aim, int ticks) {
        // Each iteration sends one packet and spends one tick, so fire(aim, n) holds the trigger
        // for exactly n ticks.
        for (int i = 0; i < ticks; i++) {
            send(new TitanFireC2SPacket(aim));
        }
    }

    private boolean said(String key, Object... args) {
        // Builds the translated text of the key with its arguments and looks for a message equal
        // to it as a whole, so extra or different arguments fail the match.
        String text = Component.m_237110_(key, args).getString();
        return pilot.getReceivedMessages().stream().anyMatch(m -> m.getString().equals(text));
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static Vec3 center(Entity entity) {
        return entity.m_20191_().getCenter();
    }

    private DamageSource damage(net.minecraft.resources.ResourceKey<net.minecraft.world.damagesource.DamageType> type, Entity by) {
        // The given entity is used as both the direct and the causing entity; with null the source
        // carries no entity.
        return new DamageSource(type, by, by);
    }

    // ---- the jobs ----

    @Test
    void reloadFillsTheMagazineFromTheBay() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        arm(titan, TitanWeapon.SPLITTER_RIFLE, 2);

        // Starting the reload takes one magazine from the bay at once, bringing 2 down to 1.
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD));
        assertTrue(titan.isReloading());
        assertEquals(1, titan.getTitanInventory().m_8020_(3).m_41613_());
        // With the send's tick, this makes reloadTicks - 1 ticks without the magazine filling; the
        // next tick completes the reload at 24 rounds.
        tick(TitanWeapon.SPLITTER_RIFLE.getReloadTicks() - 2);
        assertEquals(0, titan.getMagazine());
        tick(1);
        assertEquals(24, titan.getMagazine());
    }

    @Test
    void fireSendsRoundsAtTheAimPointOnceRaised() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        loaded(titan, TitanWeapon.SPLITTER_RIFLE);
        AegisStrikerEntity target = enemy(0.5, 24.5);

        // During the raise ticks no round leaves, so the magazine is still full.
        fire(center(target), TitanWeapon.SPLITTER_RIFLE.getRaiseTicks());
        assertEquals(24, titan.getMagazine());
        fire(center(target), 9);
        // one round at once, the next after the 8-tick cooldown
        assertEquals(22, titan.getMagazine());
        // Ten ticks let both rounds cross the 20 blocks to the target; the shield must drop by
        // exactly two rounds' damage, and no round entity may be left afterwards.
        tick(10);
        assertEquals(100.0F - 2 * TitanWeapon.SPLITTER_RIFLE.getDamage(), target.getShield(), 0.01F);
        assertTrue(all(TitanEnergyBlastEntity.class).isEmpty());
    }

    @Test
    void meleeLandsAfterItsWindUpOnWhatStandsInFrontButAllies() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        AegisStrikerEntity foe = enemy(0.5, 8.0);
        // The ally is given no faction, so it keeps its default one and is not treated as an
        // enemy.
        AegisStrikerEntity ally = spawn(ModEntities.AEGIS_STRIKER, 2.0, 8.0);

        // The seventh flag is melee; after the send's tick and five more, nothing has landed yet.
        send(new MechControlC2SPacket(0, 0, false, false, false, false, true, false));
        tick(5);
        assertEquals(100.0F, foe.getShield());
        tick(2);
        // By the eighth tick the blow has landed for 38 on the foe directly in front, while the
        // ally 1.5 blocks to its side is spared.
        assertEquals(100.0F - 38.0F, foe.getShield());
        assertEquals(100.0F, ally.getShield());
    }

    @Test
    void stanceControlsLowerSaluteKneelDashAndJump() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        // Zero magazines: the weapon is fitted but empty, which is enough to lower and raise it.
        arm(titan, TitanWeapon.SPLITTER_RIFLE, 0);

        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.TOGGLE_LOWERED));
        assertTrue(titan.isWeaponLowered() && said("message.ralverio.weapon_lowered"));
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.TOGGLE_LOWERED));
        assertTrue(!titan.isWeaponLowered() && said("message.ralverio.weapon_raised"));

        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.SALUTE));
        // The salute message takes the titan's name, here "Ion", as its argument.
        assertTrue(titan.isSaluting() && said("message.ralverio.salute", "Ion"));
        // Gives the salute time to finish before the kneel is tried.
        tick(45);

        // The eighth flag toggles the kneel. A second press at once leaves the titan kneeling, and
        // only after 27 more ticks does a press stand it up.
        send(new MechControlC2SPacket(0, 0, false, false, false, false, false, true));
        assertTrue(titan.isSitting() && said("message.ralverio.kneel_engaged"));
        send(new MechControlC2SPacket(0, 0, false, false, false, false, false, true));
        assertTrue(titan.isSitting());
        tick(27);
        send(new MechControlC2SPacket(0, 0, false, false, false, false, false, true));
        assertTrue(!titan.isSitting() && said("message.ralverio.kneel_disengaged"));

        titan.setDashCharge(100.0F);
        double z = titan.m_20189_();
        // With forward input 1 the third flag dashes, spending DASH_COST and carrying the titan
        // more than 3 blocks south within 5 ticks.
        send(new MechControlC2SPacket(1, 0, true, false));
        assertEquals(100.0F - BaseMechEntity.DASH_COST, titan.getDashCharge(), 0.01F);
        tick(5);
        assertTrue(titan.m_20189_() > z + 3.0);

        tick(20);
        titan.setDashCharge(100.0F);
        // With no movement input the same flag jumps instead, spending JUMP_COST and lifting the
        // titan above y 67, more than 3 blocks over its start at 64.
        send(new MechControlC2SPacket(0, 0, true, false));
        assertEquals(100.0F - BaseTitanEntity.JUMP_COST, titan.getDashCharge(), 0.01F);
        tick(5);
        assertTrue(titan.m_20186_() > 67.0);
    }

    @Test
    void defenseMatrixBlocksAndCoreOverdriveRunsItsCourse() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        AegisStrikerEntity foe = enemy(0.5, 10.0);

        // The fifth flag toggles the defense matrix on and off.
        send(new MechControlC2SPacket(0, 0, false, false, true, false, false, false));
        assertTrue(titan.isDefenseActive() && said("message.ralverio.defense_on"));
        // 50 damage: 40 blocked at 16 shield, the 10 let through comes off the shield too
        titan.m_6469_(titan.m_269291_().m_269333_(foe), 50.0F);
        // 100 - 16 - 10 = 74: the shield pays the 16 used for blocking and the 10 that got
        // through.
        assertEquals(74.0F, titan.getShield(), 0.01F);
        send(new MechControlC2SPacket(0, 0, false, false, true, false, false, false));
        assertTrue(!titan.isDefenseActive() && said("message.ralverio.defense_off"));

        // From 99.9 the charge reaches exactly 100 within 4 ticks, so it stops at 100 instead of
        // passing it.
        titan.setCoreCharge(99.9F);
        tick(4);
        assertEquals(100.0F, titan.getCoreCharge());
        // The sixth flag engages the core, which empties the charge to 0.
        send(new MechControlC2SPacket(0, 0, false, false, false, true, false, false));
        assertTrue(titan.isOverdriveActive() && said("message.ralverio.core_engaged"));
        assertEquals(0.0F, titan.getCoreCharge());
        // Counting the send's tick, overdrive is still on after 199 ticks and ends on the 200th.
        tick(198);
        assertTrue(titan.isOverdriveActive());
        tick(1);
        assertTrue(!titan.isOverdriveActive() && said("message.ralverio.core_exhausted"));
    }

    @Test
    void damageToThePilotGoesToTheTitan() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        AegisStrikerEntity foe = enemy(0.5, 10.0);

        // The hit is refused for the pilot, whose health stays at 20, and the titan's shield takes
        // the whole 30: 100 - 30 = 70.
        assertFalse(pilot.m_6469_(pilot.m_269291_().m_269333_(foe), 30.0F));
        assertEquals(20.0F, pilot.m_21223_());
        assertEquals(70.0F, titan.getShield(), 0.01F);
    }

    @Test
    void flightThrustLiftsTheTitanWhileTheJumpKeyIsHeld() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        // A flight module in slot 13; the tick lets the titan register it.
        titan.getTitanInventory().m_6836_(13, new ItemStack(ModItems.FLIGHT_MODULES.get(TitanFlightModule.ROCKET_JETPACK).get()));
        tick(1);
        assertTrue(titan.hasFlightModule());

        // The key is pressed on the client's own key binding instead of through a packet, so
        // flight starts from the held key each tick.
        mc.f_91066_.f_92089_.m_7249_(true);
        tick(20);
        assertTrue(titan.isFlying());
        assertTrue(titan.m_20186_() > 70.0);
        assertTrue(titan.getDashCharge() < 100.0F);

        // Releasing the key stops flight within 2 ticks, and 60 more ticks are enough for the
        // titan to land.
        mc.f_91066_.f_92089_.m_7249_(false);
        tick(2);
        assertFalse(titan.isFlying());
        tick(60);
        assertTrue(titan.m_20096_());
    }

    @Test
    void ejectThrowsThePilotUpAndTheTitanBlowsUp() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);

        send(new MechEjectC2SPacket());
        // After the eject the pilot no longer rides, has the effect, and has been thrown above y
        // 70.
        assertNull(pilot.m_20202_());
        assertTrue(pilot.hasEffect(MobEffects.f_19591_));
        assertTrue(pilot.m_20186_() > 70.0);
        assertTrue(titan.isStandbyMode() && titan.isSelfDestructing());
        // Counting the send's tick, the titan survives 49 ticks of self-destruct and is gone on
        // the 50th.
        tick(48);
        assertFalse(titan.isRemoved());
        tick(1);
        assertTrue(titan.isRemoved());
    }

    @Test
    void aDeadTitanDropsItsBay() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        arm(titan, TitanWeapon.SPLITTER_RIFLE, 3);
        AegisStrikerEntity foe = enemy(0.5, 10.0);

        // 1000 damage kills outright through the shield; the drops are compared as an ordered
        // list, so the magazines must land before the weapon module.
        titan.m_6469_(titan.m_269291_().m_269333_(foe), 1000.0F);
        assertFalse(titan.m_6084_());
        List<Item> dropped = all(ItemEntity.class).stream().map(e -> e.getItem().m_41720_()).toList();
        assertEquals(List.of(ModItems.WEAPON_MAGAZINES.get(TitanWeapon.SPLITTER_RIFLE).get(),
                ModItems.WEAPON_MODULES.get(TitanWeapon.SPLITTER_RIFLE).get()), dropped);
    }

    // ---- the rules they rest on ----

    @Test
    void reloadNeedsAWeaponAndAMagazineAndFallsBackToTitanAmmo() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD));
        // A reload with no weapon fitted only sends a message.
        assertTrue(said("message.ralverio.no_weapon"));

        arm(titan, TitanWeapon.SPLITTER_RIFLE, 0);
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD));
        // With a weapon fitted but no magazine in the bay, the message names the missing ammo
        // item.
        assertTrue(said("message.ralverio.no_magazine", Component.m_237115_("item.ralverio.ammo_splitter_rifle")));
        assertFalse(titan.isReloading());

        // Titan ammo in the pilot's own inventory is the fallback source; one of the two is used
        // up.
        pilot.m_150109_().m_36054_(new ItemStack(ModItems.TITAN_AMMO.get(), 2));
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD));
        assertTrue(titan.isReloading());
        assertEquals(1, pilot.m_150109_().m_8020_(0).m_41613_());
    }

    @Test
    void anEmptyMagazineClicksAndStartsAReload() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        arm(titan, TitanWeapon.SPLITTER_RIFLE, 1);

        // The magazine was never reloaded, so the first pull after the raise finds it empty, fires
        // nothing and starts a reload.
        fire(new Vec3(0.5, 70, 40), TitanWeapon.SPLITTER_RIFLE.getRaiseTicks() + 1);
        assertTrue(titan.isReloading());
        assertTrue(all(TitanEnergyBlastEntity.class).isEmpty());
    }

    @Test
    void overdriveFiresFreeAndFaster() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        loaded(titan, TitanWeapon.SPLITTER_RIFLE);
        titan.setCoreCharge(100.0F);
        send(new MechControlC2SPacket(0, 0, false, false, false, true, false, false));

        Vec3 sky = new Vec3(0.5, 200, 40);
        fire(sky, TitanWeapon.SPLITTER_RIFLE.getRaiseTicks() + 10);
        // a shot every round(8 * 0.4) = 3 ticks, none from the magazine
        assertEquals(4, all(TitanEnergyBlastEntity.class).size());
        // Overdrive shots leave the magazine untouched.
        assertEquals(24, titan.getMagazine());
    }

    @Test
    void leadwallPelletsFlyTheirHundredTicksThenGo() {
        BaseTitanEntity titan = pilot(ModEntities.RONIN_TITAN);
        loaded(titan, TitanWeapon.LEADWALL);

        // A single trigger tick after the raise fires one leadwall shot of six pellets.
        fire(new Vec3(0.5, 200, 40), TitanWeapon.LEADWALL.getRaiseTicks() + 1);
        assertEquals(6, all(TitanEnergyBlastEntity.class).size());
        // All six pellets survive 99 more ticks and are gone two ticks later.
        tick(99);
        assertEquals(6, all(TitanEnergyBlastEntity.class).size());
        tick(2);
        assertTrue(all(TitanEnergyBlastEntity.class).isEmpty());
    }

    @Test
    void thermiteSetsItsTargetAlightAndExplodes() {
        BaseTitanEntity titan = pilot(ModEntities.SCORCH_TITAN);
        loaded(titan, TitanWeapon.THERMITE_LAUNCHER);
        AegisStrikerEntity target = enemy(0.5, 20.5);

        fire(center(target), TitanWeapon.THERMITE_LAUNCHER.getRaiseTicks() + 1);
        // Ten ticks cover the round's 20-block flight and its explosion.
        tick(10);
        assertTrue(target.isOnFire());
        // the round's 45, then its explosion on top
        assertTrue(target.getShield() < 100.0F - TitanWeapon.THERMITE_LAUNCHER.getDamage());
    }

    @Test
    void aRoundNeverHitsItsPilotsTitan() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        // The round belongs to the pilot and starts 12 blocks north of the titan, moving 2 blocks
        // per tick straight back toward it.
        TitanEnergyBlastEntity round = new TitanEnergyBlastEntity(ModEntities.ENERGY_BLAST.get(), pilot, level)
                .withWeapon(TitanWeapon.SPLITTER_RIFLE);
        round.m_6034_(0.5, 66, 16.5);
        round.m_20334_(0, 0, -2.0);
        level.m_7967_(round);

        tick(10);
        assertEquals(100.0F, titan.getShield());
        // After 10 ticks the round has passed more than 3 blocks beyond the titan without touching
        // its shield.
        assertTrue(round.m_20189_() < titan.m_20189_() - 3.0);
    }

    @Test
    void theDrillBoresIntoTheCargoAndTheChainsawFellsTheTree() {
        BaseTitanEntity titan = pilot(ModEntities.TROOPER_TITAN);
        // A column of six logs, y 64 to 69, in front of the titan at z 12.
        for (int y = 64; y < 70; y++) {
            level.m_46597_(new BlockPos(0, y, 12), LOG.m_49966_());
        }
        loaded(titan, TitanWeapon.MINING_DRILL);
        // One drill tick aimed at y 65.5 clears at least the blocks at 65 and 64; the logs fill
        // slot 3, which the reload had emptied of its magazine, with 3 in all.
        fire(new Vec3(0.5, 65.5, 12.0), TitanWeapon.MINING_DRILL.getRaiseTicks() + 1);
        assertTrue(level.m_8055_(new BlockPos(0, 65, 12)).m_60795_());
        assertTrue(level.m_8055_(new BlockPos(0, 64, 12)).m_60795_());
        assertEquals(3, titan.getTitanInventory().m_8020_(3).m_41613_());
        assertEquals(LOG_ITEM, titan.getTitanInventory().m_8020_(3).m_41720_());

        // The chainsaw goes into slot 12 in place of the drill, with no magazine, and is fired
        // without reloading.
        arm(titan, TitanWeapon.CHAINSAW, 0);
        fire(new Vec3(0.5, 67.5, 12.0), TitanWeapon.CHAINSAW.getRaiseTicks() + 1);
        // A single cut at y 67.5 fells the whole column, and the bay's log count rises from 3 to
        // all 6.
        for (int y = 64; y < 70; y++) {
            assertTrue(level.m_8055_(new BlockPos(0, y, 12)).m_60795_());
        }
        assertEquals(6, titan.getTitanInventory().m_8020_(3).m_41613_());
    }

    @Test
    void stancesRefuseOutOfTurn() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        // While the titan kneels, a salute is refused.
        send(new MechControlC2SPacket(0, 0, false, false, false, false, false, true));
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.SALUTE));
        assertFalse(titan.isSaluting());

        // After the kneel finishes the titan stands; with the charge just under DASH_COST no dash
        // happens, and the 0.5 tolerance allows for regeneration in the meantime.
        tick(30);
        send(new MechControlC2SPacket(0, 0, false, false, false, false, false, true));
        titan.setDashCharge(BaseMechEntity.DASH_COST - 1.0F);
        send(new MechControlC2SPacket(1, 0, true, false));
        assertEquals(BaseMechEntity.DASH_COST - 1.0F, titan.getDashCharge(), 0.5F);

        // no jump in mid-air
        titan.setDashCharge(100.0F);
        // The jump leaves the ground; three ticks later a second jump must not spend any charge.
        send(new MechControlC2SPacket(0, 0, true, false));
        tick(3);
        float airborne = titan.getDashCharge();
        send(new MechControlC2SPacket(0, 0, true, false));
        assertTrue(titan.getDashCharge() >= airborne);
    }

    @Test
    void defenseNeedsShieldAndDrainsItUntilItSwitchesOff() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        titan.setShield(5.0F);
        send(new MechControlC2SPacket(0, 0, false, false, true, false, false, false));
        // At 5 shield the matrix refuses to start and says the shield is down, while 6 is enough.
        assertTrue(!titan.isDefenseActive() && said("message.ralverio.shield_down"));

        titan.setShield(6.0F);
        send(new MechControlC2SPacket(0, 0, false, false, true, false, false, false));
        assertTrue(titan.isDefenseActive());
        tick(8);
        // The matrix drains the shield while on: 6 falls to 4 over the send's tick and eight more,
        // and by 16 more ticks it has shut itself off.
        assertEquals(4.0F, titan.getShield());
        tick(16);
        assertTrue(!titan.isDefenseActive() && said("message.ralverio.defense_off"));
    }

    @Test
    void damageTakenChargesTheCore() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        AegisStrikerEntity foe = enemy(0.5, 10.0);
        // With no shield, the 10 damage reaches health (down to 340) and charges the core by 2.
        titan.setShield(0.0F);
        titan.m_6469_(titan.m_269291_().m_269333_(foe), 10.0F);
        assertEquals(2.0F, titan.getCoreCharge(), 0.01F);
        assertEquals(340.0F, titan.m_21223_());
    }

    @Test
    void armourPlatingScalesDamageAndRicochetsWhatItStops() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        titan.setShield(0.0F);
        float health = titan.m_21223_();

        // Fall damage is refused outright; the running health value then tracks each scaled hit:
        // explosion 50 becomes 30, fire 50 becomes 10, the player's attack 20 becomes 4, and
        // falling out of the world passes the full 20.
        assertFalse(titan.m_6469_(damage(DamageTypes.FALL, null), 50.0F));
        assertEquals(health, titan.m_21223_());
        titan.m_6469_(damage(DamageTypes.EXPLOSION, null), 50.0F);
        assertEquals(health -= 30.0F, titan.m_21223_(), 0.01F);
        titan.m_6469_(damage(DamageTypes.ON_FIRE, null), 50.0F);
        assertEquals(health -= 10.0F, titan.m_21223_(), 0.01F);
        titan.m_6469_(pilot.m_269291_().playerAttack(pilot), 20.0F);
        assertEquals(health -= 4.0F, titan.m_21223_(), 0.01F);
        titan.m_6469_(damage(DamageTypes.FELL_OUT_OF_WORLD, null), 20.0F);
        assertEquals(health - 20.0F, titan.m_21223_(), 0.01F);
    }

    @Test
    void theShieldRegeneratesOnlyAfterAQuietSpell() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        // A 20 hit leaves 80 shield, which stays there for 50 ticks and has only grown by 100.
        titan.m_6469_(titan.m_269291_().m_269333_(enemy(0.5, 10.0)), 20.0F);
        tick(50);
        assertEquals(80.0F, titan.getShield());
        tick(50);
        assertTrue(titan.getShield() > 80.0F);
    }

    @Test
    void aDoomedTitanExplodesTwoHundredTicksLater() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        AegisStrikerEntity foe = enemy(0.5, 30.0);
        titan.setShield(0.0F);
        // 80% of max health leaves the titan piloted; another 5%, 85% in total, dooms it.
        titan.m_6469_(titan.m_269291_().m_269333_(foe), titan.m_21233_() * 0.8F);
        assertEquals(MechState.PILOTED, titan.getMechState());
        titan.m_6469_(titan.m_269291_().m_269333_(foe), titan.m_21233_() * 0.05F);
        assertEquals(MechState.DOOMED, titan.getMechState());

        // Leaving and boarding again keeps the countdown running.
        tick(100);
        // Dismounting and boarding through interactOn after 100 ticks neither resets nor ends the
        // doom.
        pilot.m_8127_();
        ServerPlayerGameMode.interactOn(pilot, titan, InteractionHand.MAIN_HAND);
        assertEquals(titan, pilot.m_20202_());
        assertEquals(MechState.DOOMED, titan.getMechState());

        // 100 + 99 ticks after the doom it still stands; on the 200th it explodes and the pilot is
        // no longer riding.
        tick(99);
        assertFalse(titan.isRemoved());
        tick(1);
        assertTrue(titan.isRemoved());
        assertNull(pilot.m_20202_());

        // A doomed enemy titan can still be boarded, and it stays doomed.
        foe.setMechState(MechState.DOOMED);
        ServerPlayerGameMode.interactOn(pilot, foe, InteractionHand.MAIN_HAND);
        assertEquals(foe, pilot.m_20202_());
        assertEquals(MechState.DOOMED, foe.getMechState());
    }

    @Test
    void pilotProtectionLetsNothingEnvironmentalOrSelfInflictedThrough() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        // Each of these four sources is refused for the pilot, and none of it is passed on to the
        // titan's shield.
        for (DamageSource source : List.of(damage(DamageTypes.f_268612_, null), damage(DamageTypes.f_268722_, null),
                damage(DamageTypes.FALL, null), pilot.m_269291_().playerAttack(pilot))) {
            assertFalse(pilot.m_6469_(source, 5.0F));
        }
        assertEquals(20.0F, pilot.m_21223_());
        assertEquals(100.0F, titan.getShield());

        // Falling out of the world is the one that goes through: 20 - 5 = 15.
        assertTrue(pilot.m_6469_(damage(DamageTypes.FELL_OUT_OF_WORLD, null), 5.0F));
        assertEquals(15.0F, pilot.m_21223_());
    }

    @Test
    void flightRunsOnTheDashChargeThenABatteryThenStops() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        titan.getTitanInventory().m_6836_(13, new ItemStack(ModItems.FLIGHT_MODULES.get(TitanFlightModule.ROCKET_JETPACK).get()));
        titan.getTitanInventory().m_6836_(0, new ItemStack(ModItems.TITAN_BATTERY.get()));
        tick(1);
        send(new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.FLIGHT_START));
        // the dash bar gains 3.2 every fourth tick: empty it just after
        tick(4 - titan.f_19797_ % 4);
        // With the dash bar nearly empty, the battery in slot 0 refills it to about 100 on the
        // next tick and turns into an empty battery.
        titan.setDashCharge(0.1F);
        tick(1);
        assertEquals(100.0F, titan.getDashCharge(), 1.0F);
        assertTrue(titan.getTitanInventory().m_8020_(0).m_150930_(ModItems.EMPTY_BATTERY.get()));
        assertTrue(said("message.ralverio.flight_battery_swapped"));

        // With no charged battery left, emptying the bar again ends flight and leaves the charge
        // at 0.
        titan.setDashCharge(0.1F);
        tick(1);
        assertFalse(titan.isFlying());
        assertEquals(0.0F, titan.getDashCharge(), 0.01F);
    }

    @Test
    void aBatteryRechargesShieldAndCore() {
        BaseTitanEntity titan = pilot(ModEntities.ION_TITAN);
        titan.setShield(40.0F);
        titan.getTitanInventory().m_6836_(0, new ItemStack(ModItems.TITAN_BATTERY.get()));
        // Within 20 ticks the battery tops the shield up from 40 to 100, brings the core to about
        // 30, and is left empty.
        tick(20);
        assertEquals(100.0F, titan.getShield());
        assertEquals(30.0F, titan.getCoreCharge(), 2.0F);
        assertTrue(titan.getTitanInventory().m_8020_(0).m_150930_(ModItems.EMPTY_BATTERY.get()));
        assertTrue(said("message.ralverio.battery_recharged", "Ion"));
    }

    @Test
    void eachPacketCrossesTheBufferWhole() {
        // Each packet is encoded, decoded by its constructor and encoded again; the bytes must
        // match, which shows every field survives.
        List<Object> packets = List.of(new MechControlC2SPacket(0.5F, -1.0F, true, false, true, false, true, false),
                new MechEjectC2SPacket(), new TitanFireC2SPacket(new Vec3(1.5, -2.25, 300.125)),
                new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.FLIGHT_STOP));
        // Paired with packets by index, so a new packet needs its decoder at the same position.
        List<Function<FriendlyByteBuf, Object>> decoders = List.of(MechControlC2SPacket::new, MechEjectC2SPacket::new,
                TitanFireC2SPacket::new, TitanWeaponActionC2SPacket::new);
        for (int i = 0; i < packets.size(); i++) {
            byte[] sent = encode(packets.get(i));
            // The decoder reads straight from the first encoding's bytes.
            byte[] again = encode(decoders.get(i).apply(new FriendlyByteBuf(Unpooled.wrappedBuffer(sent))));
            assertArrayEquals(sent, again, packets.get(i).getClass().getSimpleName());
        }
    }

    /**
     * Dispatches on the packet's type; a type not listed writes nothing and returns an empty
     * array.
     */
    private static byte[] encode(Object packet) {
        ByteBuf raw = Unpooled.buffer();
        FriendlyByteBuf buf = new FriendlyByteBuf(raw);
        if (packet instanceof MechControlC2SPacket p) p.toBytes(buf);
        if (packet instanceof MechEjectC2SPacket p) p.toBytes(buf);
        if (packet instanceof TitanFireC2SPacket p) p.toBytes(buf);
        if (packet instanceof TitanWeaponActionC2SPacket p) p.toBytes(buf);
        return ByteBufUtil.getBytes(raw);
    }
}
