/*
 * Starts the mod loader, an integrated server and a client for each test. It then drives the
 * client with key presses and game ticks, and checks both the server-side titan and what the
 * client draws. Helpers spawn a titan three blocks along x from the player, board it by an
 * empty-hand interaction and a run of ticks, and stock its bay with the class's factory weapon and
 * magazines. After every test all keys are released and their pending presses are drained. The
 * tests fall into two groups: one test per client feature, then the rules those features depend
 * on.
 */
package com.ralverio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralverio.client.KeyInputHandler;
import com.ralverio.client.cockpit.CockpitState;
import com.ralverio.client.gui.TitanScreen;
import com.ralverio.client.renderer.AegisStrikerRenderer;
import com.ralverio.client.renderer.TitanRenderer;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechState;
import com.ralverio.entity.ModEntities;
import com.ralverio.entity.TitanClass;
import com.ralverio.entity.TitanFlightModule;
import com.ralverio.entity.TitanWeapon;
import com.ralverio.item.ModItems;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animation.RawAnimation;

/** The client through the launcher's path: the mod loaded, the server and client started, game ticks run. */
class ClientTest {
    private Minecraft mc;
    private ServerPlayer player;

    @BeforeEach
    void startGame() {
        // Mods load before the server and client start, so the entities, items and keys exist by
        // the time the tests run; player is the server-side player.
        ModLoader.loadMods();
        mc = Minecraft.start(IntegratedServer.start());
        player = mc.serverPlayer();
    }

    @AfterEach
    void releaseKeys() {
        // m_7249_(false) releases each key, and the empty loop calls m_90859_ until it returns
        // false, so no queued press carries into the next test.
        for (KeyMapping key : mc.f_91066_.keyMappings) {
            key.m_7249_(false);
            while (key.m_90859_()) {
            }
        }
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            mc.runTick();
        }
    }

    /** A key tapped, then the game tick that follows. */
    private void tap(KeyMapping key) {
        // Press and release both happen before the tick. The tick therefore sees one press, while
        // anything that checks whether the key is held sees it released.
        mc.pressKey(key);
        mc.releaseKey(key);
        mc.runTick();
    }

    private BaseTitanEntity spawn(EntityType<?> type) {
        BaseTitanEntity titan = (BaseTitanEntity) type.m_20615_(player.m_284548_());
        // Placed three blocks along x from the player, at the player's height, with both rotations
        // set to 0.
        titan.m_7678_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_(), 0F, 0F);
        player.m_284548_().m_7967_(titan);
        return titan;
    }

    /** The player right-clicks the titan with an empty hand and sits through the given ticks of the embark. */
    private BaseTitanEntity board(EntityType<?> type, int ticks) {
        BaseTitanEntity titan = spawn(type);
        // The interaction starts boarding, and the given number of ticks decides how far the
        // embark has run. The default overload uses 61 ticks as a fully boarded titan.
        ServerPlayerGameMode.interactOn(player, titan, InteractionHand.MAIN_HAND);
        ticks(ticks);
        return titan;
    }

    private BaseTitanEntity board() {
        return board(ModEntities.ION_TITAN.get(), 61);
    }

    /** The titan's own weapon and magazines put in its bay, as the scripted runs do, and a tick for it to take them. */
    private void arm(BaseTitanEntity titan, int magazines) {
        TitanWeapon weapon = TitanWeapon.factoryWeaponOf(titan.getTitanClass());
        // Bay slot 12 takes the weapon module and slot 1 takes the magazines; the tick that
        // follows lets the titan take them up.
        titan.getTitanInventory().m_6836_(12, new ItemStack(ModItems.WEAPON_MODULES.get(weapon).get()));
        titan.getTitanInventory().m_6836_(1, new ItemStack(ModItems.WEAPON_MAGAZINES.get(weapon).get(), magazines));
        mc.runTick();
    }

    private List<String> messages() {
        return mc.f_91074_.getShownMessages().stream().map(Component::getString).collect(Collectors.toList());
    }

    private List<String> drawnOverlays() {
        // Each drawn overlay is reduced to its path, so the checks compare names without a
        // namespace.
        return mc.gui.drawn.stream().map(ResourceLocation::m_135815_).collect(Collectors.toList());
    }

    // ---- one test per job ----

    @Test
    void theNineTitanKeysAreRegisteredWithTheirDefaults() {
        // Only keys in the mod's own category are collected, mapping each key name to its default
        // key code.
        Map<String, Integer> keys = mc.f_91066_.keyMappings.stream()
                .filter(key -> key.getCategory().equals("key.category.ralverio"))
                .collect(Collectors.toMap(KeyMapping::getName, key -> key.getKey().getValue()));

        assertEquals(Map.of("key.ralverio.eject", 88, "key.ralverio.fire", 71, "key.ralverio.melee", 70,
                "key.ralverio.defense", 67, "key.ralverio.core", 86, "key.ralverio.kneel", 90,
                "key.ralverio.reload", 82, "key.ralverio.holster", 72, "key.ralverio.salute", 74), keys);
    }

    @Test
    void pilotKeysReachTheTitanThroughTheirPackets() {
        BaseTitanEntity titan = board();
        arm(titan, 2);
        // Core charge is set to 100 so the core key can start overdrive. Each tap ends with a
        // tick, which carries the packet to the server before the check.
        titan.setCoreCharge(100F);

        tap(KeyInputHandler.KEY_RELOAD);
        assertTrue(titan.isReloading());
        tap(KeyInputHandler.KEY_HOLSTER);
        assertTrue(titan.isWeaponLowered());
        tap(KeyInputHandler.KEY_DEFENSE);
        assertTrue(titan.isDefenseActive());
        tap(KeyInputHandler.KEY_CORE);
        assertTrue(titan.isOverdriveActive());
        tap(KeyInputHandler.KEY_SALUTE);
        assertTrue(titan.isSaluting());
        tap(KeyInputHandler.KEY_MELEE);
        assertTrue(titan.m_20088_().m_135370_(BaseTitanEntity.DATA_IS_MELEEING));
    }

    @Test
    void heldFireKeyFiresAndKicksTheCameraAndJumpLeavesTheGround() {
        BaseTitanEntity titan = board();
        arm(titan, 2);
        // A magazine is also placed in the player's own inventory, alongside the two in the bay.
        player.m_150109_().m_36054_(new ItemStack(ModItems.WEAPON_MAGAZINES.get(titan.getActiveWeapon()).get()));
        tap(KeyInputHandler.KEY_RELOAD);
        assertTrue(mc.drawnText().contains("RELOADING"));
        // Running two ticks past the weapon's reload time lets the reload finish and the HUD
        // redraw with the magazine readout.
        ticks(titan.getActiveWeapon().getReloadTicks() + 2);
        int full = titan.getMagazine();
        assertTrue(mc.drawnText().containsAll(List.of("x1 MAG", String.valueOf(full),
                Component.m_237115_(titan.getActiveWeapon().getTranslationKey()).getString().toUpperCase())), mc.drawnText().toString());

        // The camera pitch is sampled every tick while fire is held, keeping the lowest value; for
        // recoil to count, it must drop more than 0.3 below the starting pitch.
        float pitch = mc.f_91063_.m_109153_().getXRot();
        float lowest = pitch;
        KeyInputHandler.KEY_FIRE.m_7249_(true);
        for (int i = 0; i < 40; i++) {
            mc.runTick();
            lowest = Math.min(lowest, mc.f_91063_.m_109153_().getXRot());
        }
        KeyInputHandler.KEY_FIRE.m_7249_(false);
        assertTrue(titan.getMagazine() < full);
        assertTrue(lowest < pitch - 0.3F, "recoil kicks the view up");

        // A tapped jump key followed by three ticks must lift the titan above where it stood.
        double ground = titan.m_20186_();
        tap(mc.f_91066_.f_92089_);
        ticks(3);
        assertTrue(titan.m_20186_() > ground);
    }

    @Test
    void cockpitHudIsDrawnOnlyWhilePiloting() {
        // Thirty ticks into the embark the boot text is shown. Forty ticks later the full cockpit
        // HUD is drawn, with no weapon fitted yet.
        board(ModEntities.ION_TITAN.get(), 30);
        List<String> boot = mc.drawnText();
        assertTrue(boot.containsAll(List.of("TITAN OS v7.3  //  COLD BOOT", "ION CHASSIS ONLINE", "PILOT: DEV")), boot.toString());
        ticks(40);
        assertTrue(mc.drawnText().containsAll(List.of("HULL", "100%", "32M", "CLEAR", "ION", "ENERGY ASSAULT",
                "NO WEAPON - INSTALL IN BAY [E]", "EJECT", "KNEEL / PARK")), mc.drawnText().toString());

        // Holding sneak through two ticks leaves the titan, and after that no HUD text is drawn at
        // all.
        mc.pressKey(mc.f_91066_.f_92090_);
        ticks(2);
        assertFalse(mc.f_91074_.m_20159_());
        assertEquals(List.of(), mc.drawnText());
    }

    @Test
    void inventoryKeyOpensTheBayAndClicksMoveItems() {
        BaseTitanEntity titan = board();
        // Five items go into bay slot 3. Shift-clicking them (the true flag) moves the whole stack
        // into the player's part of the menu, which is searched here from menu slot 14 onward.
        titan.getTitanInventory().m_6836_(3, new ItemStack(Items.f_42416_, 5));
        tap(mc.f_91066_.keyInventory);
        TitanScreen bay = assertInstanceOf(TitanScreen.class, mc.f_91080_);
        mc.runTick();
        assertTrue(mc.drawnText().containsAll(List.of("ION", "COCKPIT BAY", "DEV", "REACTOR", "NO CELL", "CARGO")));
        assertEquals(5, bay.getMenu().f_38839_.get(3).m_7993_().m_41613_());

        bay.clickSlot(3, 0, true);
        assertTrue(titan.getTitanInventory().m_8020_(3).m_41619_());
        assertTrue(bay.getMenu().f_38839_.get(3).m_7993_().m_41619_());
        int moved = 14;
        while (!bay.getMenu().f_38839_.get(moved).m_7993_().m_150930_(Items.f_42416_)) {
            moved++;
        }
        assertEquals(5, bay.getMenu().f_38839_.get(moved).m_7993_().m_41613_());

        // The stack is picked up and offered to slot 0, which refuses it and leaves it on the
        // cursor; slot 5 then takes all five items.
        bay.clickSlot(moved, 0, false);
        bay.clickSlot(0, 0, false);
        assertTrue(titan.getTitanInventory().m_8020_(0).m_41619_(), "iron is no battery");
        bay.clickSlot(5, 0, false);
        assertEquals(5, titan.getTitanInventory().m_8020_(5).m_41613_());

        // Closing the screen clears both the client's screen and the server player's open menu.
        bay.m_7379_();
        assertNull(mc.f_91080_);
        assertNull(player.containerMenu);
    }

    @Test
    void shakeMovesTheCameraAndTheCockpitReplacesTheHands() {
        board();
        // The camera pitch matches the player's until a jump shakes it. After 60 ticks the shake
        // has died out and the two match again.
        float pitch = mc.f_91074_.m_146909_();
        assertEquals(pitch, mc.f_91063_.m_109153_().getXRot(), 1.0E-4F);
        tap(mc.f_91066_.f_92089_);
        mc.runTick();
        assertNotEquals(pitch, mc.f_91063_.m_109153_().getXRot(), 1.0E-3F);
        ticks(60);
        assertEquals(pitch, mc.f_91063_.m_109153_().getXRot(), 1.0E-4F);

        // With the baked-model cache cleared, the next tick draws no hands and loads the Ion
        // cockpit model back into the cache.
        GeckoLibCache.getBakedModels().clear();
        mc.runTick();
        assertEquals(List.of(), mc.f_91063_.drawnHands);
        assertTrue(GeckoLibCache.getBakedModels().containsKey(new ResourceLocation("ralverio", "geo/cockpit/ion_titan_1st.geo.json")));

        // In third-person back view the camera sits more than 4.5 blocks from the player's eyes,
        // and the player itself is not drawn.
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        mc.runTick();
        assertTrue(mc.f_91063_.m_109153_().m_90583_().distanceTo(mc.f_91074_.m_146892_()) > 4.5D);
        assertFalse(mc.f_91063_.drawnEntities.contains(mc.f_91074_));
    }

    @Test
    void everyTitanTypeAndTheBlastHaveTheirRegisteredRenderers() {
        BaseTitanEntity ion = spawn(ModEntities.ION_TITAN.get());
        // Each of the eight titan types must resolve to a TitanRenderer, while the striker and the
        // energy blast resolve to their own renderers.
        for (EntityType<?> type : List.of(ModEntities.ION_TITAN.get(), ModEntities.SCORCH_TITAN.get(),
                ModEntities.RONIN_TITAN.get(), ModEntities.TONE_TITAN.get(), ModEntities.LEGION_TITAN.get(),
                ModEntities.MONARCH_TITAN.get(), ModEntities.NORTHSTAR_TITAN.get(), ModEntities.TROOPER_TITAN.get())) {
            assertInstanceOf(TitanRenderer.class, mc.f_91063_.getRenderer(type.m_20615_(mc.f_91073_)));
        }
        assertInstanceOf(AegisStrikerRenderer.class, mc.f_91063_.getRenderer(ModEntities.AEGIS_STRIKER.get().m_20615_(mc.f_91073_)));
        assertInstanceOf(ThrownItemRenderer.class, mc.f_91063_.getRenderer(ModEntities.ENERGY_BLAST.get().m_20615_(mc.f_91073_)));

        Entity striker = ModEntities.AEGIS_STRIKER.get().m_20615_(player.m_284548_());
        striker.m_7678_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_() + 2, 0F, 0F);
        player.m_284548_().m_7967_(striker);
        // After m_146922_(-90F) on the client player and two ticks, the client copies of both the
        // titan and the striker are among the drawn entities. The titan's legs controller must
        // then be looping its idle animation.
        mc.f_91074_.m_146922_(-90F);
        ticks(2);
        BaseTitanEntity twin = (BaseTitanEntity) mc.f_91073_.m_6815_(ion.m_19879_());
        assertTrue(mc.f_91063_.drawnEntities.containsAll(List.of(twin, mc.f_91073_.m_6815_(striker.m_19879_()))));
        assertEquals(RawAnimation.begin().thenLoop("animation.ion_titan.idle.leg"),
                twin.getAnimatableInstanceCache().getManagerForId(twin.m_19879_()).getAnimationControllers()
                        .get("legs").getCurrentRawAnimation());
    }

    @Test
    void ejectEventLaunchesThePilotOnTheClient() {
        BaseTitanEntity titan = board();
        // The client copy looked up by the same id is what CockpitState reports while the player
        // is boarded.
        BaseTitanEntity twin = (BaseTitanEntity) mc.f_91073_.m_6815_(titan.m_19879_());
        assertEquals(twin, CockpitState.titan());

        // Two taps confirm the eject. The client then rides nothing, CockpitState is cleared, and
        // the player's vertical speed is 2.4.
        tap(KeyInputHandler.KEY_EJECT);
        tap(KeyInputHandler.KEY_EJECT);
        assertFalse(mc.f_91074_.m_20159_());
        assertNull(CockpitState.titan());
        assertEquals(2.4D, mc.f_91074_.m_20184_().f_82480_, 1.0E-6D);
    }

    @Test
    void scriptedRunLogsFromTheModAndEndsTheGame() throws Exception {
        // Starts a separate JVM on the same class path through the launcher, with the
        // ralverio.autotest property set. From its merged output, only autotest lines and the stop
        // line are kept.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process run = new ProcessBuilder(java, "-Dralverio.autotest=fly_rocket_jetpack", "-cp",
                System.getProperty("java.class.path"), "net.minecraftforge.fml.loading.Launcher")
                .redirectErrorStream(true).start();
        List<String> log;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(run.getInputStream()))) {
            log = out.lines().filter(line -> line.contains("[autotest]") || line.contains("Stopped"))
                    .collect(Collectors.toList());
        }
        assertEquals(0, run.waitFor());
        assertTrue(log.get(1).contains("fly start module=ROCKET_JETPACK"), log.toString());
        assertTrue(log.get(2).contains("fly 3s"), log.toString());
        assertTrue(log.get(3).contains("[autotest] done"), log.toString());
        assertTrue(log.get(4).contains("Stopped after 261 ticks"), log.toString());
    }

    // ---- the rules the jobs rest on ----

    @Test
    void kneelPressesCloserThan1500msAreDroppedAndParkingShowsTheReadout() {
        BaseTitanEntity titan = board();
        // One kneel tap sits the titan down, and 20 ticks later the parked readout is drawn.
        tap(KeyInputHandler.KEY_KNEEL);
        assertTrue(titan.isSitting());
        ticks(20);
        assertTrue(mc.drawnText().contains("PARKED  -  [L-SHIFT] DISEMBARK  -  [Z] STAND"), mc.drawnText().toString());

        // The titan itself takes a kneel again after 28 ticks; the key's 1500 ms have not passed.
        ticks(20);
        // A press that got through would toggle the kneel and stand the titan up, so a titan that
        // is still sitting shows the press was dropped.
        tap(KeyInputHandler.KEY_KNEEL);
        assertTrue(titan.isSitting());
    }

    @Test
    void ejectAsksForASecondPressUnlessTheTitanIsCritical() {
        BaseTitanEntity doomed = board();
        // In the DOOMED state the HUD shows the eject prompt, and a single tap ejects.
        doomed.setMechState(MechState.DOOMED);
        mc.runTick();
        assertTrue(mc.drawnText().containsAll(List.of("DOOMED", "[X]  EJECT")), mc.drawnText().toString());
        tap(KeyInputHandler.KEY_EJECT);
        assertFalse(mc.f_91074_.m_20159_());

        // Presses on foot leave nothing queued for the next titan's keys.
        tap(KeyInputHandler.KEY_EJECT);
        tap(KeyInputHandler.KEY_EJECT);
        // After the taps on foot, a reload tap in a new titan must leave the pilot seated, which
        // shows no eject was queued.
        board();
        tap(KeyInputHandler.KEY_RELOAD);
        assertTrue(mc.f_91074_.m_20159_());

        // Outside that state, the first tap only asks for confirmation in chat, and the second tap
        // ejects.
        tap(KeyInputHandler.KEY_EJECT);
        assertTrue(mc.f_91074_.m_20159_());
        assertEquals("§c[EJECT] Press X again to confirm eject.", messages().get(messages().size() - 1));
        tap(KeyInputHandler.KEY_EJECT);
        assertFalse(mc.f_91074_.m_20159_());
    }

    @Test
    void sneakWhileStandingWarnsAndHeldSneakDismounts() {
        board();
        // A tap while the titan is standing only warns. Holding sneak through two ticks then
        // dismounts.
        tap(mc.f_91066_.f_92090_);
        assertTrue(messages().contains("§e[COCKPIT] Kneel first to disembark."), messages().toString());
        assertTrue(mc.f_91074_.m_20159_());

        mc.pressKey(mc.f_91066_.f_92090_);
        mc.runTick();
        mc.runTick();
        assertFalse(mc.f_91074_.m_20159_());
    }

    @Test
    void flightThrustIsSentOnlyWhenTheJumpKeyChanges() {
        BaseTitanEntity titan = board();
        // A flight module is placed in bay slot 13, and holding jump for two ticks makes the titan
        // fly.
        titan.getTitanInventory().m_6836_(13, new ItemStack(ModItems.FLIGHT_MODULES.get(TitanFlightModule.ROCKET_JETPACK).get()));
        mc.runTick();
        mc.f_91066_.f_92089_.m_7249_(true);
        ticks(2);
        assertTrue(titan.isFlying());

        // Flight is stopped directly on the server. With jump still held and unchanged, the client
        // sends nothing, so flight stays off. Releasing jump sends a stop, which overrides the
        // thrust set to true on the server.
        titan.setFlightThrust(false);
        ticks(2);
        assertFalse(titan.isFlying(), "held, unchanged: nothing sent");
        mc.f_91066_.f_92089_.m_7249_(false);
        titan.setFlightThrust(true);
        ticks(2);
        assertFalse(titan.isFlying(), "released: the stop is sent");
    }

    @Test
    void attackClicksAreCancelledOnlyWhilePiloting() {
        boolean[] cancelled = new boolean[1];
        // A lowest-priority listener that also receives cancelled events records whether the
        // attack key event ended up cancelled.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, InputEvent.InteractionKeyMappingTriggered.class,
                event -> cancelled[0] = event.isCanceled());
        tap(mc.f_91066_.f_92096_);
        assertFalse(cancelled[0]);

        board();
        tap(mc.f_91066_.f_92096_);
        assertTrue(cancelled[0]);
    }

    @Test
    void vanillaOverlaysHideByCameraViewWhilePiloting() {
        board();
        // In first person only the cockpit HUD overlay is drawn; third-person back view also lets
        // the hotbar, experience bar and item name through.
        assertEquals(List.of("mech_cockpit_hud"), drawnOverlays());
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        mc.runTick();
        assertEquals(List.of("hotbar", "experience_bar", "item_name", "mech_cockpit_hud"), drawnOverlays());
    }

    @Test
    void bayReadoutsFollowTheTitansWeaponAndReactor() {
        BaseTitanEntity titan = board();
        tap(mc.f_91066_.keyInventory);
        // With nothing fitted, the bay shows no weapon and zero magazines.
        assertTrue(mc.drawnText().containsAll(List.of("NO WEAPON", "INSERT MODULE", "x0")));

        arm(titan, 3);
        titan.getTitanInventory().m_6836_(0, new ItemStack(ModItems.TITAN_BATTERY.get()));
        mc.runTick();
        // After arming with three magazines and putting a titan battery in slot 0, the reactor
        // reads ONLINE and the ammo reads x3 with 0 over the magazine size. Reload time is shown
        // in seconds at 20 ticks each, so 40 ticks would read "RLD 2.0s".
        TitanWeapon weapon = TitanWeapon.factoryWeaponOf(TitanClass.ION);
        assertTrue(mc.drawnText().containsAll(List.of("ONLINE", "x3", "0", "/" + weapon.getMagazineSize(),
                String.format(Locale.ROOT, "RLD %.1fs", weapon.getReloadTicks() / 20F))), mc.drawnText().toString());
    }
}
