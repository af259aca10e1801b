/*
 * Runs scripted test sessions that take screenshots, driven from the client tick, when the
 * ralverio.autotest property names a script. onClientTick counts END-phase ticks once a player, a
 * level and an integrated server exist. It picks one Step array by name prefix and runs every step
 * whose tick equals the count. Steps either act on the client directly or queue work on the
 * integrated server thread through serverLevel, server, display and spawnAndBoard, which find the
 * server player by the client player's UUID. Static fields such as displayId, rosterIds and the
 * base and display coordinates are written by earlier server tasks and read by later ones, so the
 * steps depend on their tick order.
 */
package com.ralverio.client.debug;

import com.ralverio.RalveRioMod;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechState;
import com.ralverio.entity.ModEntities;
import com.ralverio.gui.TitanMenu;
import com.ralverio.network.MechControlC2SPacket;
import com.ralverio.network.MechEjectC2SPacket;
import com.ralverio.network.ModNetworking;
import com.ralverio.network.TitanWeaponActionC2SPacket;

import java.util.function.Consumer;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Scripted client test runs. Enabled only with -Dralverio.autotest=NAME;
 * the steps of the chosen script run on fixed client ticks, and screenshots
 * are saved as autotest_NAME_label.png.
 */
@Mod.EventBusSubscriber(modid = "ralverio", value = Dist.CLIENT)
public final class ClientAutoTest {

    /**
     * Empty by default, which makes onClientTick return at once. Any other value picks a script by
     * prefix and also becomes part of every screenshot file name.
     */
    private static final String NAME = System.getProperty("ralverio.autotest", "");
    /**
     * Titan id used by spawnAndBoard and placeDisplay. An id their switch does not list, like this
     * default, yields the Monarch type.
     */
    private static final String TITAN = System.getProperty("ralverio.autotest.titan", "monarch");

    /**
     * One scripted action: at is the value of tick on which it runs, and action runs on the client
     * thread with the client instance. Steps need not be sorted, because matching is by equality;
     * steps that share a tick run in array order.
     */
    private record Step(int at, Consumer<Minecraft> action) {}

    /**
     * Starts at -1 so the first counted client tick is 0. It only advances while a world with an
     * integrated server is loaded, so step ticks count from joining that world.
     */
    private static int tick = -1;
    /**
     * Entity id of the last titan spawnAndBoard created; here it is only written and logged.
     */
    private static int titanId = -1;

    /**
     * Default script for any name that no prefix in onClientTick matches. It boards at 60, takes
     * the Predator Cannon through reload, lowered and raised states, parks with three kneel
     * presses, stands, jumps, then shows the inventory and the cockpit.
     */
    private static final Step[] SCRIPT = {
        // board a titan
        new Step(60, ClientAutoTest::spawnAndBoard),

        // unarmed, front view
        new Step(140, mc -> mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT)),
        new Step(200, mc -> shot(mc, "01_unarmed_front")),

        // arm the predator cannon: module + magazines straight into the server inventory
        new Step(205, mc -> server(mc, (p, t) -> {
            // Runs on the server thread inside server(), so the module goes straight into the
            // ridden titan's server-side inventory, not through a menu.
            t.getTitanInventory().m_6836_(TitanMenu.WEAPON_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MODULES.get(
                        com.ralverio.entity.TitanWeapon.PREDATOR_CANNON).get()));
            // Four magazines go into the first ammo slot; the RELOAD packet at tick 215 follows
            // ten ticks after this task is queued.
            t.getTitanInventory().m_6836_(TitanMenu.AMMO_SLOT_1,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MAGAZINES.get(
                        com.ralverio.entity.TitanWeapon.PREDATOR_CANNON).get(), 4));
        })),
        new Step(215, mc -> ModNetworking.sendToServer(
            new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD))),
        new Step(250, mc -> shot(mc, "02_armed_reloading")),
        new Step(320, mc -> shot(mc, "03_armed_ready")),

        // lower the weapon, then view from the back
        new Step(325, mc -> ModNetworking.sendToServer(
            new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.TOGGLE_LOWERED))),
        new Step(360, mc -> shot(mc, "04_lowered_front")),
        new Step(361, mc -> mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK)),
        new Step(380, mc -> shot(mc, "05_lowered_back")),

        // re-raise
        new Step(385, mc -> ModNetworking.sendToServer(
            new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.TOGGLE_LOWERED))),

        // park: kneel is pressed a few times
        new Step(420, mc -> kneel()),
        new Step(422, mc -> kneel()),
        new Step(424, mc -> kneel()),
        new Step(470, mc -> { dump(mc); mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT); }),
        new Step(490, mc -> shot(mc, "06_parked_front")),

        // stand back up
        new Step(495, mc -> kneel()),

        // stood up, then jump
        new Step(560, mc -> { dump(mc); shot(mc, "07_stood_up"); }),
        new Step(565, mc -> mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK)),
        new Step(580, mc -> ModNetworking.sendToServer(new MechControlC2SPacket(0f, 0f, true, false))),
        new Step(588, mc -> shot(mc, "08_jump_air")),

        new Step(640, mc -> shot(mc, "09_landed")),

        // open the titan inventory, screenshot, close it, then cockpit view
        new Step(650, mc -> server(mc, (p, t) -> t.m_213583_(p))),
        new Step(680, mc -> shot(mc, "10_bay")),
        new Step(690, mc -> {
            // A screen may still be open from the inventory step at 650. It is closed only if
            // present, and then the camera switches to first person.
            if (mc.f_91080_ != null) mc.f_91080_.m_7379_();
            mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        }),
        new Step(730, mc -> shot(mc, "11_cockpit")),
        new Step(735, mc -> ModNetworking.sendToServer(
            new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.TOGGLE_LOWERED))),
        new Step(770, mc -> shot(mc, "12_cockpit_lowered")),

        new Step(790, mc -> {
            // Runs 20 ticks after the last screenshot at 770.
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }),
    };

    /**
     * Pose review on a single display titan placed in front of the player.
     */
    private static final Step[] POSES = {
        new Step(60, ClientAutoTest::spawnDisplay),
        // clear the stage and place the display titan
        new Step(140, ClientAutoTest::placeDisplay),
        new Step(150, mc -> shot(mc, "p01_unarmed")),

        // arm the display in place, then walk the weapon states
        new Step(155, mc -> display(mc, (p, t) ->
            t.getTitanInventory().m_6836_(TitanMenu.WEAPON_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MODULES.get(
                        com.ralverio.entity.TitanWeapon.factoryWeaponOf(
                            t.getTitanClass())).get())))),
        new Step(160, mc -> shot(mc, "p02_armed")),
        new Step(165, mc -> display(mc, (p, t) -> t.toggleWeaponLowered(p))),
        new Step(200, mc -> shot(mc, "p03_lowered")),
        new Step(205, mc -> display(mc, (p, t) -> t.toggleWeaponLowered(p))),
        new Step(210, mc -> display(mc, (p, t) -> t.setSitting(true))),
        new Step(270, mc -> shot(mc, "p04_parked")),

        // stand back up, then pitch down
        new Step(275, mc -> display(mc, (p, t) -> t.toggleKneel())),
        new Step(325, mc -> shot(mc, "p05_stood")),
        new Step(330, mc -> display(mc, (p, t) -> t.m_146926_(35f))),
        new Step(340, mc -> shot(mc, "p05b_look_down")),
        new Step(345, mc -> display(mc, (p, t) -> t.m_146926_(0f))),

        // jump, mid-air and landed
        new Step(350, mc -> display(mc, (p, t) -> t.performJump())),
        new Step(358, mc -> shot(mc, "p06_jump")),
        new Step(400, mc -> shot(mc, "p07_landed")),

        // uneven ground: place stone in front of the titan and move it partly onto it
        new Step(402, mc -> display(mc, (p, t) -> {
            // Fills a 5 by 3 patch with stone at the titan's own block height: x from -2 to +2 and
            // z from +1 to +3 around the display titan. BlockPos.m_274561_ takes doubles, so the
            // titan's fractional position is floored for each block.
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = 1; dz <= 3; dz++)
                    p.m_284548_().m_46597_(BlockPos.m_274561_(
                        t.m_20185_() + dx, t.m_20186_(), t.m_20189_() + dz),
                        net.minecraft.world.level.block.Blocks.f_50069_.m_49966_());
            // Lifts the titan one block, the height of that stone layer, and shifts it 0.4 toward
            // +z so it stands partly over the patch. Yaw -90 and pitch 0 repeat the facing
            // placeDisplay gave it.
            t.m_7678_(t.m_20185_(), t.m_20186_() + 1.0, t.m_20189_() + 0.4, -90f, 0f);
        })),
        new Step(440, mc -> shot(mc, "p08_uneven")),

        new Step(450, mc -> {
            // Ends 10 ticks after the uneven-ground screenshot at 440.
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }),
    };

    /**
     * Server entity id of the titan placeDisplay created, looked up by display() and buildWeapons.
     * It stays -1 until placeDisplay runs.
     */
    private static int displayId = -1;

    /** Titans for the showcase lineup. */
    private static final String[] ROSTER = {"ion", "scorch", "ronin", "tone",
        "legion", "monarch", "northstar"};
    /**
     * Server entity ids, filled by spawnRoster in ROSTER order. An entry whose type did not
     * produce a BaseTitanEntity keeps whatever it held, which is 0 on a first run.
     */
    private static final int[] rosterIds = new int[ROSTER.length];
    /**
     * Origin of the lineup: the player's server position shifted 400 along x when spawnRoster
     * runs. Every cam offset is relative to it.
     */
    private static double baseX, baseY, baseZ;

    /**
     * Showcase: the roster lined up, the player teleported between fixed camera
     * spots for screenshots, then boarding the first roster titan.
     */
    private static final Step[] SHOWCASE = {
        new Step(40, ClientAutoTest::spawnRoster),
        // hide the HUD, first person
        new Step(45, mc -> { mc.f_91066_.f_92062_ = true;
            // Set in the same step that hides the HUD, five ticks after the roster spawn is queued
            // and before the first camera move.
            mc.f_91066_.m_92157_(CameraType.FIRST_PERSON); }),
        // wide lineup views
        new Step(50, mc -> cam(mc, 21, 30, .2, 180, -9, 6000)),
        new Step(220, mc -> cam(mc, 21, 26, 0, 180, -12, 6000)),
        new Step(260, mc -> shot(mc, "s01_lineup")),
        // close-up of Ion
        new Step(265, mc -> cam(mc, 3.5, 7.5, -0.6, 155, -30, 6000)),
        new Step(305, mc -> shot(mc, "s02_ion_hero")),
        new Step(310, mc -> {
            // Roster index 4 is legion in ROSTER, which matches the barrier screenshot label; its
            // defense stays on until tick 515.
            roster(mc, 4, t -> t.setDefenseActive(true));
            // The argument order is dx, dz, dy. This puts the player 31 blocks along x and 9 along
            // z from the lineup origin, half a block up, facing yaw 165.
            cam(mc, 31, 9, .5, 165, -16, 6000);
        }),
        new Step(350, mc -> shot(mc, "s03_legion_barrier")),
        new Step(355, mc -> cam(mc, 33, 4, .5, 245, -18, 6000)),
        new Step(390, mc -> roster(mc, 6, BaseTitanEntity::performJump)),
        new Step(396, mc -> shot(mc, "s04_northstar_jump")),
        new Step(440, mc -> { roster(mc, 1, t -> t.setSitting(true));
            // Index 1 is scorch; it sits here and stands again at tick 515.
            cam(mc, 10, 8, .3, 160, -14, 6000); }),
        new Step(510, mc -> shot(mc, "s05_scorch_parked")),
        new Step(515, mc -> { roster(mc, 1, t -> t.setSitting(false));
            // Scorch stands and the Legion defense goes off before the golden hour shot, which
            // uses time 11800 instead of 6000.
            roster(mc, 4, t -> t.setDefenseActive(false));
            // A negative dx places the camera 7 blocks below baseX on the x axis, beyond the end
            // of the row, which runs from baseX to baseX + 42.
            cam(mc, -7, 13, .3, 215, -8, 11800); }),
        new Step(590, mc -> shot(mc, "s06_golden_hour")),
        // show the HUD again and board the first roster titan
        new Step(595, mc -> { mc.f_91066_.f_92062_ = false;
            // Index 0 is ion. boardRoster sets first person on the client right away, while the
            // teleport and the mount are only queued on the server.
            boardRoster(mc, 0); }),
        new Step(600, mc -> serverLevel(mc, (p, l) -> l.m_8615_(6000))),
        // turn the view
        new Step(700, mc -> { mc.f_91074_.m_146922_(-70); mc.f_91074_.m_146926_(6); }),
        new Step(760, mc -> shot(mc, "s07_cockpit")),
        // third person, then the titan inventory
        new Step(765, mc -> mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK)),
        new Step(800, mc -> shot(mc, "s08_third_person")),
        new Step(805, mc -> server(mc, (p, t) -> t.m_213583_(p))),
        new Step(840, mc -> shot(mc, "s09_bay")),
        new Step(850, mc -> {
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }),
    };

    /** Integrated-server action with (server player, level). */
    private static void serverLevel(Minecraft mc,
                                    java.util.function.BiConsumer<ServerPlayer, ServerLevel> action) {
        // The integrated server and the player's UUID are read here on the client thread; the
        // action itself runs later on the server thread through execute.
        IntegratedServer server = mc.m_91092_();
        java.util.UUID uuid = mc.f_91074_.m_20148_();
        server.execute(() -> {
            // The server-side player is a separate object from the client player, so it is looked
            // up by UUID. If no player is found, the action is dropped without any log.
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player != null) action.accept(player, player.m_284548_());
        });
    }

    /** Spawn the whole roster in a row 400 blocks east of the player. */
    private static void spawnRoster(Minecraft mc) {
        serverLevel(mc, (p, l) -> {
            // park and leave any titan being ridden
            Entity prev = p.m_20202_();
            if (prev instanceof BaseTitanEntity prevT) {
                prevT.setSitting(true);
                p.m_8127_();
            }
            // The lineup origin is fixed when this task runs on the server. cam and boardRoster
            // read baseX, baseY and baseZ afterwards, which is why SHOWCASE runs this step first,
            // at tick 40.
            baseX = p.m_20185_() + 400;
            baseY = p.m_20186_();
            baseZ = p.m_20189_();
            // Same weather call as in spawnDisplay, but with a duration of 6000 instead of 60000.
            l.m_8606_(6000, 0, false, false);
            for (int i = 0; i < ROSTER.length; i++) {
                // typeFor returns the Monarch type for any unknown id. If creation yields
                // something that is not a BaseTitanEntity, that position is skipped and gets no
                // id.
                Entity entity = typeFor(ROSTER[i]).m_20615_(l);
                if (!(entity instanceof BaseTitanEntity t)) continue;
                // 7 blocks apart
                t.m_7678_(baseX + i * 7, baseY, baseZ, 0f, 0f);
                // Titan i stands at baseX + 7i, so the seven titans span baseX to baseX + 42.
                // Setting yaw 0 on the position, the body and the head gives every titan the same
                // facing.
                t.m_5618_(0f);
                t.m_5616_(0f);
                // The camo set below gives index 0 where i % 3 == 0, which is ion, tone and
                // northstar (i = 0, 3, 6). The others use their own position, so scorch gets 1,
                // ronin 2, legion 4 and monarch 5.
                t.setOwner(p);
                // every third titan keeps the default camo
                t.setCamoIndex(i % 3 == 0 ? 0 : i);
                // arm with the class's factory weapon
                t.getTitanInventory().m_6836_(
                    TitanMenu.WEAPON_SLOT,
                    new net.minecraft.world.item.ItemStack(
                        com.ralverio.item.ModItems.WEAPON_MODULES.get(
                            com.ralverio.entity.TitanWeapon.factoryWeaponOf(
                                t.getTitanClass())).get()));
                // The entity is added only after its owner, camo and weapon are set, and its id is
                // read after the add.
                l.m_7967_(t);
                // The rosterIds index matches the ROSTER index, which roster() and boardRoster
                // rely on when they are given a position.
                rosterIds[i] = t.m_19879_();
            }
        });
    }

    private static void roster(Minecraft mc, int index,
                               Consumer<BaseTitanEntity> action) {
        serverLevel(mc, (p, l) -> {
            // The stored id is looked up in the player's current level. The action is skipped if
            // that entity is missing or is not a titan.
            Entity e = l.m_6815_(rosterIds[index]);
            if (e instanceof BaseTitanEntity t) action.accept(t);
        });
    }

    /** Teleport the player next to a roster titan and board it. */
    private static void boardRoster(Minecraft mc, int index) {
        serverLevel(mc, (p, l) -> {
            Entity e = l.m_6815_(rosterIds[index]);
            if (!(e instanceof BaseTitanEntity t)) return;
            // Teleports the player 3 blocks toward +z from the titan before mounting; the trailing
            // 0, 0 are yaw and pitch.
            p.m_8999_(l, t.m_20185_(), t.m_20186_(), t.m_20189_() + 3, 0, 0);
            // The true argument forces the mount. As in spawnAndBoard, the state becomes PILOTED
            // only after mounting.
            p.m_7998_(t, true);
            t.setMechState(MechState.PILOTED);
        });
        // cockpit view
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }

    /** Teleport the player relative to the lineup and set the time of day. */
    private static void cam(Minecraft mc, double dx, double dz, double dy,
                            float yaw, float pitch, long time) {
        serverLevel(mc, (p, l) -> {
            // The time change and the teleport run in one server task, so the lighting and the
            // camera position change together.
            l.m_8615_(time);
            // baseX, baseY and baseZ hold 0 until spawnRoster has run, so the offsets mean nothing
            // before tick 40 of SHOWCASE.
            p.m_8999_(l, baseX + dx, baseY + dy, baseZ + dz, yaw, pitch);
        });
    }

    /** Jump: screenshots through takeoff, flight and landing. */
    private static final Step[] JUMP = {
        new Step(60, ClientAutoTest::spawnAndBoard),
        // hide the HUD, third person from behind, turn 90 degrees
        new Step(150, mc -> {
            mc.f_91066_.f_92062_ = true;
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            // Adds 90 degrees to the client yaw, a quarter turn from the view left after boarding
            // at tick 60.
            mc.f_91074_.m_146922_(mc.f_91074_.m_146908_() + 90);
        }),
        new Step(200, mc -> shot(mc, "j00_ground")),
        // jump
        new Step(205, mc -> ModNetworking.sendToServer(
            new MechControlC2SPacket(0f, 0f, true, false))),
        new Step(208, mc -> shot(mc, "j01_takeoff")),
        new Step(214, mc -> shot(mc, "j02_rising")),
        new Step(222, mc -> shot(mc, "j03_apex")),
        new Step(230, mc -> shot(mc, "j04_falling")),
        new Step(236, mc -> shot(mc, "j05_touchdown")),
        new Step(240, mc -> shot(mc, "j06_after")),
        new Step(250, mc -> shot(mc, "j07_settled")),
        new Step(260, mc -> {
            // The screenshots from 208 to 250 sample the jump sent at 205, spaced 3 to 10 ticks
            // apart; the run ends 10 ticks after the last one.
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }),
    };

    /**
     * Boards the titan, sends an eject at 205 and takes screenshots over the next 95 ticks. At 420
     * it logs where the pilot ended up instead of a done line.
     */
    private static final Step[] EJECT = {
        new Step(60, ClientAutoTest::spawnAndBoard),
        new Step(150, mc -> {
            mc.f_91066_.f_92062_ = true;
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }),
        new Step(200, mc -> shot(mc, "e00_piloting")),
        new Step(205, mc -> ModNetworking.sendToServer(new MechEjectC2SPacket())),
        new Step(208, mc -> shot(mc, "e01_blowout")),
        new Step(214, mc -> {
            // look down
            mc.f_91074_.m_146926_(70f);
            shot(mc, "e02_launch");
        }),
        new Step(228, mc -> shot(mc, "e03_high")),
        new Step(256, mc -> shot(mc, "e04_boom")),
        new Step(300, mc -> shot(mc, "e05_after")),
        new Step(420, mc -> {
            // Logs the client player's height, health and on-ground flag 215 ticks after the eject
            // packet.
            RalveRioMod.LOGGER.info("[autotest] pilot y={} hp={} landed={}",
                mc.f_91074_.m_20186_(), mc.f_91074_.m_21223_(),
                mc.f_91074_.m_20096_());
            mc.m_91395_();
        }),
    };

    /**
     * Built by a method because its motion-log steps come from a loop. The method runs during
     * class initialization, in field order.
     */
    private static final Step[] SPRINT = buildSprint();

    /**
     * Walk, then sprint forward, logging the titan's motion every 5 ticks
     * alongside screenshots.
     */
    private static Step[] buildSprint() {
        java.util.List<Step> s = new java.util.ArrayList<>();
        s.add(new Step(60, ClientAutoTest::spawnAndBoard));
        s.add(new Step(150, mc -> {
            // hide the HUD, third person, equip the leadwall
            mc.f_91066_.f_92062_ = true;
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            server(mc, (p, t) -> t.getTitanInventory().m_6836_(
                TitanMenu.WEAPON_SLOT, new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MODULES.get(
                        com.ralverio.entity.TitanWeapon.LEADWALL).get())));
        }));
        // pitch the view down a little
        s.add(new Step(190, mc -> mc.f_91074_.m_146926_(12f)));
        s.add(new Step(198, mc -> shot(mc, "r00_idle")));
        // hold forward
        s.add(new Step(200, mc -> mc.f_91066_.f_92085_.m_7249_(true)));
        // walking, then hold sprint
        s.add(new Step(260, mc -> shot(mc, "r01_walk")));
        // Forward has been held since 200, so the ticks up to 265 show walking only, with the walk
        // screenshot at 260; sprint is added on top here.
        s.add(new Step(265, mc -> mc.f_91066_.f_92091_.m_7249_(true)));
        // log motion every 5 ticks
        for (int t = 270; t <= 400; t += 5) {
            // The loop variable is copied into an effectively final local so each lambda logs its
            // own tick: 270, 275 and so on up to 400, 27 steps in all.
            int stamp = t;
            s.add(new Step(t, mc -> motion(mc, stamp)));
        }
        // screenshots right after sprint starts
        s.add(new Step(268, mc -> shot(mc, "r02_sprint_start")));
        // These screenshot steps are added after the loop, so the list is not sorted by tick. That
        // does not matter, because matching is exact. At tick 300 the motion step was added first,
        // so it logs before the screenshot and its dump.
        s.add(new Step(272, mc -> shot(mc, "r03_sprint_4t")));
        s.add(new Step(278, mc -> shot(mc, "r04_sprint_10t")));
        // later in the sprint
        s.add(new Step(300, mc -> shot(mc, "r05_sprint")));
        s.add(new Step(331, mc -> shot(mc, "r06_sprint")));
        s.add(new Step(405, mc -> {
            // Sprint is released before forward at 405, five ticks after the last motion log at
            // 400; the stop screenshot comes 35 ticks later.
            mc.f_91066_.f_92091_.m_7249_(false);
            mc.f_91066_.f_92085_.m_7249_(false);
        }));
        s.add(new Step(440, mc -> shot(mc, "r07_stop")));
        s.add(new Step(450, mc -> {
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }));
        return s.toArray(new Step[0]);
    }

    private static void motion(Minecraft mc, int tick) {
        // Reads the titan ridden by the client player, so all values are client-side. If the
        // player rides no titan, nothing is logged.
        if (!(mc.f_91074_.m_20202_() instanceof BaseTitanEntity t)) return;
        Vec3 v = t.m_20184_();
        // speed multiplies the per-tick velocity measure by 20 ticks per second, so 0.25 per tick
        // prints as 5.00. sprintKey shows the static clientSprintHeld flag next to the titan's
        // motion.
        RalveRioMod.LOGGER.info(
            "[autotest] t={} gait={} speed={} ground={} y={} yRot={} body={} head={} leanF={} leanS={} lift={} vel={} sprintKey={} zza={}",
            tick, t.getGait(), String.format("%.2f", v.m_165924_() * 20),
            t.m_20096_(), String.format("%.2f", t.m_20186_()),
            String.format("%.1f", t.m_146908_()), String.format("%.1f", t.f_20883_),
            String.format("%.1f", t.f_20885_),
            String.format("%.1f", t.getLeanForward(1f)),
            String.format("%.1f", t.getLeanSide(1f)),
            String.format("%.2f", t.getStepOffset(1f)), v,
            BaseTitanEntity.clientSprintHeld, mc.f_91074_.f_20902_);
    }

    /** Player position at the display stage. */
    private static double displayX, displayY, displayZ;

    /**
     * Weapon gallery: each weapon on the display titan, then boarding a titan
     * and firing the tracker cannon at a wall in first and third person.
     */
    private static Step[] buildWeapons() {
        java.util.List<Step> s = new java.util.ArrayList<>();
        s.add(new Step(60, ClientAutoTest::spawnDisplay));
        s.add(new Step(140, ClientAutoTest::placeDisplay));
        // The HUD is hidden for the gallery shots and shown again at a + 40.
        s.add(new Step(145, mc -> mc.f_91066_.f_92062_ = true));
        s.add(new Step(220, mc -> shot(mc, "w0_unarmed")));
        // Each weapon gets a 35-tick slot starting at 225: installed at t and captured at t + 30.
        // So the weapon at position k, counting from 0, is installed at 225 + 35k.
        int t = 225;
        for (com.ralverio.entity.TitanWeapon weapon
                : com.ralverio.entity.TitanWeapon.values()) {
            // Replaces the weapon slot of the server-side display titan. The enhanced-for variable
            // weapon is a new effectively final variable on each pass, so each lambda keeps its
            // own weapon.
            s.add(new Step(t, mc -> display(mc, (p, d) -> d.getTitanInventory().m_6836_(
                TitanMenu.WEAPON_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MODULES.get(weapon).get())))));
            s.add(new Step(t + 30, mc -> {
                // The label is w, then ordinal + 1, then the weapon id. The first enum constant
                // therefore gets w1_ followed by its id, after the w0_unarmed shot.
                shot(mc, "w" + (weapon.ordinal() + 1) + "_" + weapon.getId());
                // log the display titan on client and server
                Entity e = mc.f_91073_.m_6815_(displayId);
                // Taken on the client thread before the server task is queued. If the client has
                // no entity with that id, this prints null and clientWeapon is -.
                String client = String.valueOf(e);
                Object clientWeapon = e instanceof BaseTitanEntity bt ? bt.getActiveWeapon() : "-";
                // The same numeric id is looked up in the client and the server level to compare
                // what each side holds; the server level is read on the server thread.
                serverLevel(mc, (p, l) -> {
                    Entity srv = l.m_6815_(displayId);
                    RalveRioMod.LOGGER.info(
                        "[autotest] display client={} weapon={} | server={} weapon={} slot={}",
                        client, clientWeapon,
                        srv, srv instanceof BaseTitanEntity st ? st.getActiveWeapon() : "-",
                        srv instanceof BaseTitanEntity st ? st.getTitanInventory().m_8020_(
                            TitanMenu.WEAPON_SLOT) : "-");
                });
            }));
            // After n weapons, t is 225 + 35n, and the boarding phase starts 10 ticks later: n = 3
            // gives t = 330 and a = 340.
            t += 35;
        }
        // board a titan and fire the tracker cannon at a wall
        int a = t + 10;
        s.add(new Step(a, ClientAutoTest::spawnAndBoard));
        s.add(new Step(a + 40, mc -> {
            mc.f_91066_.f_92062_ = false;
            mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
            // Acts on the titan the player now rides, so it depends on the boarding queued 40
            // ticks earlier having been completed.
            server(mc, (p, ti) -> {
                // tracker cannon plus 8 magazines
                ti.getTitanInventory().m_6836_(TitanMenu.WEAPON_SLOT,
                    new net.minecraft.world.item.ItemStack(com.ralverio.item.ModItems
                        .WEAPON_MODULES.get(com.ralverio.entity.TitanWeapon.TRACKER_CANNON).get()));
                ti.getTitanInventory().m_6836_(TitanMenu.AMMO_SLOT_1, new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MAGAZINES.get(
                        com.ralverio.entity.TitanWeapon.TRACKER_CANNON).get(), 8));
                // a 13x13 wall 25 blocks ahead of the player's facing
                float yawRad = p.m_146908_() * 0.017453292F;
                // 0.017453292 is π/180, so yawRad is the player's yaw in radians. (-sin, cos) is
                // the horizontal facing: yaw 0 gives (0, 1), straight along +z.
                double fx = -Math.sin(yawRad), fz = Math.cos(yawRad);
                // (-cos, -sin) is at right angles to the facing, so side runs across it. For yaw 0
                // it is (-1, 0), and the wall spans from titan x - 6 to titan x + 6.
                double rx = -Math.cos(yawRad), rz = -Math.sin(yawRad);
                // side -6..6 and up 0..12 give 13 × 13 = 169 positions. They are centered 25
                // blocks from the titan's position, not the player's, along the player's yaw.
                for (int side = -6; side <= 6; side++) {
                    for (int up = 0; up <= 12; up++) {
                        BlockPos pos = BlockPos.m_274561_(
                            ti.m_20185_() + fx * 25.0 + rx * side,
                            ti.m_20186_() + up,
                            ti.m_20189_() + fz * 25.0 + rz * side);
                        p.m_284548_().m_46597_(pos,
                            net.minecraft.world.level.block.Blocks.f_50542_.m_49966_());
                    }
                }
            });
        }));
        // RELOAD is sent 20 ticks after the magazines are queued into AMMO_SLOT_1.
        s.add(new Step(a + 60, mc -> ModNetworking.sendToServer(
            new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD))));
        // first person: aim, then fire
        s.add(new Step(a + 140, mc -> {
            // A negative pitch tilts the view 8 degrees upward before the aim screenshot.
            mc.f_91074_.m_146926_(-8f);
            shot(mc, "a0_aim_first");
        }));
        // hold the key for 11 ticks, screenshots shortly after
        s.add(new Step(a + 141, mc -> mc.f_91066_.f_92096_.m_7249_(true)));
        // Holding from a + 141 to a + 152 keeps the key down for 11 ticks. The hit screenshots
        // come 6 and 10 ticks after release.
        s.add(new Step(a + 152, mc -> mc.f_91066_.f_92096_.m_7249_(false)));
        s.add(new Step(a + 158, mc -> shot(mc, "a1_hit_first")));
        s.add(new Step(a + 162, mc -> shot(mc, "a2_hit_first_late")));
        // third person from behind
        s.add(new Step(a + 200, mc -> {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            mc.f_91074_.m_146926_(2f);
            mc.f_91074_.m_146922_(mc.f_91074_.m_146908_() + 8f);
        }));
        s.add(new Step(a + 220, mc -> shot(mc, "a3_aim_third")));
        // Same 11-tick hold as the first-person burst, 80 ticks later, with screenshots again 6
        // and 10 ticks after release.
        s.add(new Step(a + 221, mc -> mc.f_91066_.f_92096_.m_7249_(true)));
        s.add(new Step(a + 232, mc -> mc.f_91066_.f_92096_.m_7249_(false)));
        s.add(new Step(a + 238, mc -> shot(mc, "a4_hit_third")));
        s.add(new Step(a + 242, mc -> shot(mc, "a5_hit_third_late")));
        s.add(new Step(a + 260, mc -> {
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }));
        return s.toArray(new Step[0]);
    }

    /**
     * Built during class initialization from TitanWeapon.values(), so the script's length and last
     * tick follow the size of the enum.
     */
    private static final Step[] WEAPONS = buildWeapons();

    /**
     * Flight gallery: weapon poses, salute and each flight module on the
     * display titan, then piloted flight with each module and a cockpit view.
     */
    private static Step[] buildFlight() {
        java.util.List<Step> s = new java.util.ArrayList<>();
        s.add(new Step(60, ClientAutoTest::spawnDisplay));
        s.add(new Step(140, ClientAutoTest::placeDisplay));
        s.add(new Step(145, mc -> mc.f_91066_.f_92062_ = true));
        // unarmed, armed, lowered, salute
        s.add(new Step(200, mc -> shot(mc, "01_unarmed_relaxed_arms")));
        s.add(new Step(210, mc ->
            display(mc, (p, d) -> d.getTitanInventory().m_6836_(
                TitanMenu.WEAPON_SLOT,
                new net.minecraft.world.item.ItemStack(com.ralverio.item
                    .ModItems.WEAPON_MODULES.get(
                        com.ralverio.entity.TitanWeapon.XO16_CHAINGUN).get())))));
        s.add(new Step(240, mc -> shot(mc, "02_armed_ready")));
        // lower the weapon; then turn the titan, raise it again, salute and
        // move the camera in front
        s.add(new Step(250, mc -> display(mc, (p, d) -> d.toggleWeaponLowered(p))));
        s.add(new Step(280, mc -> shot(mc, "03_lowered_hip_carry")));
        s.add(new Step(290, mc -> display(mc, (p, d) -> {
            // Setting yaw, body yaw and head yaw together to 12 turns the whole model. The toggle
            // undoes the lowering from tick 250 before triggerSalute runs.
            d.m_146922_(12f);
            d.m_5618_(12f);
            d.m_5616_(12f);
            d.toggleWeaponLowered(p);
            d.triggerSalute(p);
            // camera in front of the titan
            p.m_8999_(p.m_284548_(), d.m_20185_() + 1.2, d.m_20186_() + 1.2,
                d.m_20189_() + 8.5, 188f, -4f);
        })));
        // Taken 25 ticks after the salute trigger.
        s.add(new Step(315, mc -> shot(mc, "04_military_salute")));
        // turn the titan and put the player back at the stage spot
        s.add(new Step(335, mc -> display(mc, (p, d) -> {
            // Turns the display to 125 degrees and puts the player back on the spot spawnDisplay
            // stored, with the same yaw 180 and pitch -8.
            d.m_146922_(125f);
            d.m_5618_(125f);
            d.m_5616_(125f);
            p.m_8999_(p.m_284548_(), displayX, displayY, displayZ, 180f, -8f);
        })));
        // each flight module on the display
        s.add(new Step(340, mc -> display(mc, (p, d) -> d.getTitanInventory()
            .m_6836_(TitanMenu.FLIGHT_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.FLIGHT_MODULES.get(
                        com.ralverio.entity.TitanFlightModule.DRONE_LIFTER).get())))));
        // Each module install replaces FLIGHT_SLOT, so the display holds one module at a time.
        // Each screenshot follows its install by 20 ticks.
        s.add(new Step(360, mc -> shot(mc, "05_drone_lifter_equipped")));
        s.add(new Step(370, mc -> display(mc, (p, d) -> d.getTitanInventory()
            .m_6836_(TitanMenu.FLIGHT_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.FLIGHT_MODULES.get(
                        com.ralverio.entity.TitanFlightModule.ROCKET_JETPACK).get())))));
        s.add(new Step(390, mc -> shot(mc, "06_rocket_jetpack_equipped")));
        s.add(new Step(400, mc -> display(mc, (p, d) -> d.getTitanInventory()
            .m_6836_(TitanMenu.FLIGHT_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.FLIGHT_MODULES.get(
                        com.ralverio.entity.TitanFlightModule.VTOL_GLIDE).get())))));
        s.add(new Step(420, mc -> shot(mc, "07_vtol_glide_equipped")));

        // board a titan and fly with each module
        s.add(new Step(440, ClientAutoTest::spawnAndBoard));
        s.add(new Step(470, mc -> {
            mc.f_91066_.f_92062_ = false;
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            mc.f_91074_.m_146926_(18f);
            server(mc, (p, ti) -> {
                // clear weather, noon, lift off with the drone lifter
                p.m_284548_().m_8606_(60000, 0, false, false);
                p.m_284548_().m_8615_(6000);
                // The module, the thrust and a starting upward velocity of 0.45 per tick are set
                // in one server task, so all three apply on the same server tick.
                ti.setFlightModule(com.ralverio.entity.TitanFlightModule.DRONE_LIFTER);
                ti.setFlightThrust(true);
                ti.m_20334_(0.0, 0.45, 0.0);
            });
        }));
        s.add(new Step(500, mc -> shot(mc, "08_drone_hover_airborne")));
        s.add(new Step(510, mc -> server(mc, (p, ti) -> {
            // Switched 40 ticks after lift-off was queued at 470. The velocity arguments are world
            // axes x, y, z, so 0.30 is motion along +z whatever the titan's yaw.
            ti.setFlightModule(com.ralverio.entity.TitanFlightModule.ROCKET_JETPACK);
            ti.setFlightThrust(true);
            ti.m_20334_(0.0, 0.65, 0.30); // up and forward
        })));
        s.add(new Step(535, mc -> shot(mc, "09_rocket_boost_ascent")));
        s.add(new Step(545, mc -> server(mc, (p, ti) -> {
            // 0.80 along +z with 0.10 upward; as before, these values do not depend on the titan's
            // facing.
            ti.setFlightModule(com.ralverio.entity.TitanFlightModule.VTOL_GLIDE);
            ti.setFlightThrust(true);
            ti.m_20334_(0.0, 0.10, 0.80); // mostly forward
        })));
        s.add(new Step(570, mc -> shot(mc, "10_vtol_cruise_glide")));
        // cockpit view: stop thrust and arm the tracker cannon
        s.add(new Step(580, mc -> {
            mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
            server(mc, (p, ti) -> {
                // Thrust is turned off before the titan is moved, and the tracker cannon and its
                // four magazines are installed in the same task.
                ti.setFlightThrust(false);
                // level the titan at the player's height and facing
                ti.m_7678_(ti.m_20185_(), p.m_20186_(), ti.m_20189_(),
                    p.m_146908_(), 0f);
                ti.getTitanInventory().m_6836_(TitanMenu.WEAPON_SLOT,
                    new net.minecraft.world.item.ItemStack(com.ralverio.item.ModItems
                        .WEAPON_MODULES.get(com.ralverio.entity.TitanWeapon.TRACKER_CANNON).get()));
                ti.getTitanInventory().m_6836_(TitanMenu.AMMO_SLOT_1, new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.WEAPON_MAGAZINES.get(
                        com.ralverio.entity.TitanWeapon.TRACKER_CANNON).get(), 4));
            });
        }));
        // Reload comes 30 ticks after the magazines are queued, and the cockpit screenshot at 640
        // comes 30 ticks after that.
        s.add(new Step(610, mc -> ModNetworking.sendToServer(
            new TitanWeaponActionC2SPacket(TitanWeaponActionC2SPacket.RELOAD))));
        s.add(new Step(640, mc -> shot(mc, "11_cockpit_hud_aim")));
        s.add(new Step(655, mc -> {
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }));
        return s.toArray(new Step[0]);
    }

    private static final Step[] FLIGHT = buildFlight();

    /**
     * Flight module check: board, install the module named after "fly_" in the
     * script name, hold the key for 60 ticks and log the height. Numbers, not
     * screenshots.
     */
    private static final Step[] FLY = {
        new Step(60, ClientAutoTest::spawnAndBoard),
        new Step(120, mc -> server(mc, (p, t) ->
            t.getTitanInventory().m_6836_(TitanMenu.FLIGHT_SLOT,
                new net.minecraft.world.item.ItemStack(
                    com.ralverio.item.ModItems.FLIGHT_MODULES.get(
                        com.ralverio.entity.TitanFlightModule.byId(
                            NAME.substring(NAME.indexOf('_') + 1))).get())))),
        new Step(140, mc -> server(mc, (p, t) -> RalveRioMod.LOGGER.info(
            "[autotest] fly start module={} y={}", t.getFlightModule(),
            t.m_20186_()))),
        new Step(141, mc -> mc.f_91066_.f_92089_.m_7249_(true)),
        new Step(200, mc -> RalveRioMod.LOGGER.info("[autotest] fly 3s y={} vy={}",
            mc.f_91074_.m_20202_().m_20186_(),
            mc.f_91074_.m_20202_().m_20184_().f_82480_)),
        new Step(201, mc -> mc.f_91066_.f_92089_.m_7249_(false)),
        new Step(260, mc -> {
            RalveRioMod.LOGGER.info("[autotest] done");
            mc.m_91395_();
        }),
    };

    /**
     * Holds only static state and helpers and is never instantiated.
     */
    private ClientAutoTest() {
    }

    /** Run an action against the server-side display titan. */
    private static void display(Minecraft mc,
                                java.util.function.BiConsumer<ServerPlayer, BaseTitanEntity> action) {
        IntegratedServer server = mc.m_91092_();
        java.util.UUID uuid = mc.f_91074_.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player == null) return;
            // displayId is looked up in the player's current level. An id not found there,
            // including -1 before placeDisplay, skips the action.
            Entity e = player.m_284548_().m_6815_(displayId);
            if (e instanceof BaseTitanEntity t) action.accept(player, t);
        });
    }

    /** Set noon and clear weather, then teleport the player to the stage spot. */
    private static void spawnDisplay(Minecraft mc) {
        serverLevel(mc, (p, l) -> {
            Entity prev = p.m_20202_();
            if (prev instanceof BaseTitanEntity prevT) {
                prevT.setSitting(true);
                p.m_8127_();
            }
            l.m_8615_(6000);
            l.m_8606_(60000, 0, false, false);
            // stage 200 blocks east of the player
            displayX = Math.floor(p.m_20185_()) + 200.5;
            displayY = p.m_20186_();
            displayZ = Math.floor(p.m_20189_()) + 0.5;
            // By the (-sin, cos) facing, yaw 180 looks toward -z, where placeDisplay puts the
            // titan at z - 14; pitch -8 tilts the view slightly upward.
            p.m_8999_(l, displayX, displayY, displayZ, 180f, -8f);
        });
    }

    /** Clear the stage and place the display titan in standby. */
    private static void placeDisplay(Minecraft mc) {
        serverLevel(mc, (p, l) -> {
            // The stage coordinates come from spawnDisplay, which each script here runs at tick
            // 60, before this step at 140.
            double x = displayX, z = displayZ;
            // clear a 17 x 15 x 24 space in front of the player
            for (int dx = -8; dx <= 8; dx++)
                for (int dz = -20; dz <= 3; dz++)
                    for (int dy = 0; dy <= 14; dy++) {
                        // z runs from 20 blocks toward -z, in front of the player as placed, to 3
                        // blocks behind. Each position is overwritten with f_50016_, whatever it
                        // held.
                        BlockPos pos = BlockPos.m_274561_(
                            x + dx, displayY + dy, z + dz);
                        l.m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_
                            .m_49966_());
                    }
            Entity entity = typeFor(TITAN).m_20615_(l);
            if (entity instanceof BaseTitanEntity t) {
                // The titan stands at z - 14, inside the cleared range, with yaw -90. By the
                // (-sin, cos) facing that points along +x, so the player, facing -z, sees it
                // side-on.
                t.m_7678_(x, displayY, z - 14.0, -90f, 0f);
                t.m_5618_(-90f);
                t.m_5616_(-90f);
                t.setOwner(p);
                t.setStandbyMode(true);
                // displayId is stored even when the add reports false; the added flag is logged
                // next to it.
                boolean added = l.m_7967_(t);
                displayId = t.m_19879_();
                RalveRioMod.LOGGER.info("[autotest] display titan added={} id={}",
                    added, displayId);
            }
        });
    }

    /**
     * Same mapping as the switch in spawnAndBoard. Ids not listed, including monarch itself, fall
     * to MONARCH_TITAN.
     */
    private static net.minecraft.world.entity.EntityType<?> typeFor(String id) {
        return switch (id) {
            case "ion" -> ModEntities.ION_TITAN.get();
            case "ronin" -> ModEntities.RONIN_TITAN.get();
            case "northstar" -> ModEntities.NORTHSTAR_TITAN.get();
            case "scorch" -> ModEntities.SCORCH_TITAN.get();
            case "legion" -> ModEntities.LEGION_TITAN.get();
            case "trooper" -> ModEntities.TROOPER_TITAN.get();
            case "tone" -> ModEntities.TONE_TITAN.get();
            default -> ModEntities.MONARCH_TITAN.get();
        };
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick advances tick once.
        if (NAME.isEmpty() || event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Without the integrated server, as in a world hosted elsewhere, counting does not start,
        // and every server helper here depends on it.
        if (mc.f_91074_ == null || mc.f_91073_ == null
            || mc.m_91092_() == null) return;

        tick++;

        if (tick == 1) {
            // don't pause when the window loses focus, and close the pause menu
            mc.f_91066_.f_92126_ = false;
            if (mc.f_91080_ instanceof net.minecraft.client.gui.screens.PauseScreen) {
                mc.m_91152_(null);
            }
        }

        // Prefixes are tested from top to bottom and the first match wins, so poses2 still selects
        // POSES and any unmatched name runs SCRIPT. For fly_ names, FLY takes the module id from
        // the text after the first underscore (fly_abc gives abc) and holds its key 60 ticks, from
        // 141 to 201.
        Step[] script = NAME.startsWith("fly_") ? FLY
            : NAME.startsWith("flight") ? FLIGHT
            : NAME.startsWith("poses") ? POSES
            : NAME.startsWith("showcase") ? SHOWCASE
            : NAME.startsWith("jump") ? JUMP
            : NAME.startsWith("eject") ? EJECT
            : NAME.startsWith("sprint") ? SPRINT
            : NAME.startsWith("weapons") ? WEAPONS : SCRIPT;
        // Every step is scanned on each tick, and all steps whose at equals tick run in array
        // order. None runs twice, because tick only grows.
        for (Step step : script) {
            if (step.at() == tick) step.action().accept(mc);
        }
    }

    private static void kneel() {
        // A control packet with zero movement and only its last flag set. SCRIPT sends it three
        // times, two ticks apart, from 420 to 424, and once more at 495 to stand.
        ModNetworking.sendToServer(new MechControlC2SPacket(0f, 0f, false, false,
            false, false, false, true));
    }

    /** Run an action against the server-side copy of the player's titan. */
    private static void server(Minecraft mc,
                               java.util.function.BiConsumer<ServerPlayer, BaseTitanEntity> action) {
        IntegratedServer server = mc.m_91092_();
        java.util.UUID uuid = mc.f_91074_.m_20148_();
        server.execute(() -> {
            ServerPlayer p = server.m_6846_().m_11259_(uuid);
            if (p == null) return;
            // Acts on whatever the server player is riding. If that is not a BaseTitanEntity,
            // including when nothing is ridden, the action is skipped.
            Entity e = p.m_20202_();
            if (e instanceof BaseTitanEntity t) action.accept(p, t);
        });
    }

    /**
     * On the server: spawn the configured titan 30 blocks ahead of the player
     * and board it.
     */
    private static void spawnAndBoard(Minecraft mc) {
        IntegratedServer server = mc.m_91092_();
        java.util.UUID uuid = mc.f_91074_.m_20148_();
        server.execute(() -> {
            ServerPlayer p = server.m_6846_().m_11259_(uuid);
            if (p == null) return;
            ServerLevel level = p.m_284548_();

            // park and leave any titan being ridden
            Entity prev = p.m_20202_();
            if (prev instanceof BaseTitanEntity prevT) {
                prevT.setSitting(true);
                p.m_8127_();
            }

            // Same mapping as typeFor, applied to TITAN.
            net.minecraft.world.entity.EntityType<?> type = switch (TITAN) {
                case "ion" -> ModEntities.ION_TITAN.get();
                case "ronin" -> ModEntities.RONIN_TITAN.get();
                case "northstar" -> ModEntities.NORTHSTAR_TITAN.get();
                case "scorch" -> ModEntities.SCORCH_TITAN.get();
                case "legion" -> ModEntities.LEGION_TITAN.get();
                case "trooper" -> ModEntities.TROOPER_TITAN.get();
                case "tone" -> ModEntities.TONE_TITAN.get();
                default -> ModEntities.MONARCH_TITAN.get();
            };
            Entity entity = type.m_20615_(level);
            if (entity instanceof BaseTitanEntity titan) {
                // 30 blocks ahead along the player's horizontal facing
                Vec3 look = p.m_20154_().m_82542_(1, 0, 1).m_82541_();
                Vec3 at = p.m_20182_().m_82549_(look.m_82490_(30));
                // The y is the player's own height, not the ground at the target. The titan takes
                // the player's yaw with pitch 0.
                titan.m_7678_(at.f_82479_, p.m_20186_(), at.f_82481_, p.m_146908_(), 0f);
                titan.setOwner(p);
                // The titan is added to the level before the mount, and its state becomes PILOTED
                // only after the mount.
                level.m_7967_(titan);
                p.m_7998_(titan, true);
                titan.setMechState(MechState.PILOTED);
                // noon
                level.m_8615_(6000);
                titanId = titan.m_19879_();
                RalveRioMod.LOGGER.info("[autotest] boarded {} id={}", TITAN, titanId);
            }
        });
    }

    private static void dump(Minecraft mc) {
        // Logs the client-side state of the ridden titan. shot calls this after every screenshot,
        // so each image has a matching state line in the log.
        if (!(mc.f_91074_.m_20202_() instanceof BaseTitanEntity t)) {
            RalveRioMod.LOGGER.info("[autotest] not riding a titan");
            return;
        }
        RalveRioMod.LOGGER.info(
            "[autotest] titan {} y={} step={} state={} sit={} kneel={} gait={} ground={} weapon={} mag={} reload={} lowered={} stowed={}",
            t.getTitanClass(), String.format("%.2f", t.m_20186_()),
            String.format("%.2f", t.getStepOffset(1f)),
            t.getMechState(), t.isSitting(), t.isKneeling(), t.getGait(),
            t.m_20096_(), t.getActiveWeapon(), t.getMagazine(),
            t.getReloadTicks(), t.isWeaponLowered(), t.isWeaponStowed());
    }

    private static void shot(Minecraft mc, String label) {
        com.mojang.blaze3d.pipeline.RenderTarget fb = mc.m_91385_();
        // The file name joins NAME and the label: NAME jump with label j03_apex gives
        // autotest_jump_j03_apex.png. The result callback is empty, so this method logs nothing
        // about whether the save succeeded.
        Screenshot.m_92295_(mc.f_91069_, "autotest_" + NAME + "_" + label + ".png", fb, msg -> {
        });
        dump(mc);
        RalveRioMod.LOGGER.info("[autotest] screenshot {} playerY={}", label,
            String.format("%.1f", mc.f_91074_.m_20186_()));
    }
}
