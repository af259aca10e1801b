package com.ralverio.client.gui;

import com.ralverio.client.KeyInputHandler;
import com.ralverio.entity.BaseMechEntity;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechFaction;
import com.ralverio.entity.TitanClass;
import com.ralverio.entity.TitanWeapon;
import com.ralverio.item.TitanAmmoItem;
import com.ralverio.item.TitanMagazineItem;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Per-tick state collector behind the cockpit HUD. Two jobs: (1) sample once per client
 * tick while riding a mech, and (2) turn the changing numbers (health, ammo, reserves,
 * range) into cached display strings so the per-frame renderer rarely formats or
 * allocates.
 *
 * <p>All sampling runs on the client END tick — never in the render path. The renderer reads
 * the cached fields directly. Boarding a different vehicle (id change) triggers the one-off
 * rebuild (class/role/weapon names, control-key labels).</p>
 */
@Mod.EventBusSubscriber(modid = "ralverio", value = Dist.CLIENT)
public final class CockpitHudState {

    private CockpitHudState() {
    }

    // ---- Timing: everything that animates is driven by clientTicks ----
    static int clientTicks;
    /** Boot cinematic length in ticks. */
    static final int BOOT_TICKS = 60;
    /** Control-hint bar active for this many ticks after boarding. */
    static final int HINT_END = BOOT_TICKS + 115;

    // ---- Identity / boarding detection ----
    static int boardedVehicleId = Integer.MIN_VALUE;
    /**
     * A far-past sentinel, so that "clientTicks - boardTick" reads as long finished before the
     * first boarding. The other -100000 tick fields work the same way.
     */
    static int boardTick = -100000;
    /** Whether the boot cinematic plays: only when boarding in first-person view. */
    static boolean bootCinematic;

    // ---- Kneel/stand: title card on change ----
    static boolean wasSitting;
    static int sitChangeTick = -100000;

    static String className = "AEGIS";
    static String roleName = "STRIKER FRAME";
    static String weaponName = "PLASMA BLASTER";
    /** Boot status line built from the boarded vehicle: "{CLASS} CHASSIS ONLINE". */
    static String bootChassisLine = "CHASSIS ONLINE";
    /** Boot status line built from the pilot: "PILOT: {NAME}". */
    static String bootPilotLine = "PILOT: ---";
    /** Faction badge token, uppercased for the cockpit label strip. */
    static String factionName = "";
    /** Reticle art index (matches class ordinal order). */
    static int reticleIndex = 7;
    /** Class of the boarded titan, or null for other mechs. */
    static TitanClass titanClass;
    /** Chassis the active weapon was made for (the titan's class with no weapon); null until resolved. */
    static TitanClass weaponChassis;
    /** Equipped weapon, or null with nothing mounted — idle detection for the renderer. */
    static TitanWeapon activeWeapon;

    /**
     * The indexes match HINT_LABELS one to one and are filled in that order by onBoard.
     */
    static final String[] HINT_KEYS = new String[11];
    static final String[] HINT_LABELS = {
            "FIRE", "JUMP JETS", "DASH", "RELOAD", "HOLSTER",
            "MELEE", "DEFENSE MATRIX", "CORE", "KNEEL / PARK", "COCKPIT BAY", "EJECT"
    };
    /** Key labels for the overlay's tutorial lines, rebound at boarding. */
    static String ejectKey = "X";
    static String coreKey = "V";
    static String kneelKey = "Z";
    /** Pre-composed overlay lines — rebuilt at boarding so the render allocs nothing. */
    static String ejectPrompt = "[X] EJECT";
    static String coreReadyText = "CORE READY  [V]";
    static String parkedText =
            "PARKED  -  [SHIFT] DISEMBARK  -  [Z] STAND";

    // ---- Health / damage feel ----
    static float lastHealth = -1.0f;
    static float lastShield = -1.0f;
    static float trailHealth;
    static int trailHoldUntil;
    static int damageTick = -100000;
    static int shieldHitTick = -100000;
    static int shieldBreakTick = -100000;

    // ---- Weapon / combat telemetry ----
    static boolean lastFiring;
    static int fireTick = -100000;
    static int hitMarkerTick = -100000;
    static int reserveMags;
    static boolean ammoInfinite;
    /** Rounds in the magazine; magSize is the equipped weapon's magazine size. Sampled
     *  from the titan on END ticks. Display-only — never feeds gameplay logic. */
    static int magazine;
    static int magSize = 1;
    /** Reload countdown in ticks; zero = not reloading. */
    static int reloadTicksLeft;
    /** Weapon stowed via the holster key. */
    static boolean weaponLowered;
    /** Weapon raised to fire — drives the ready/raising cycle. */
    static boolean weaponRaised;
    /** Tick the current ready cycle began (raise animation + raising→ready timer). */
    static int raiseStartTick = -100000;

    // Pre-composed ammo HUD strings, rebuilt only when their value changes — so the
    // per-frame renderer allocates and formats nothing.
    static String ammoText = "0";
    static String magSizeText = "/0";
    /** "x3 MAGS" style reserve counter, or "" without a weapon. */
    static String reserveText = "";

    // Status copy, rebuilt at boarding so the per-frame renderer allocs nothing.
    static String reloadPrompt = "RELOAD [R]";
    static String reloadingText = "RELOADING";
    static String holsteredText = "WEAPON STOWED [H]";
    static String raisingText = "READYING";
    /** Shadows of the last values folded into the ammo strings. */
    private static int lastAmmoShown = Integer.MIN_VALUE;
    private static int lastReserveShown = Integer.MIN_VALUE;
    private static int lastMagSizeShown = Integer.MIN_VALUE;
    static boolean lastCoreReady;
    static int coreReadyTick = -100000;
    static String overdriveText = "";
    static int lastOverdriveTicks = -1;

    // ---- Lock-on / targeting state ----
    static boolean targetHostile;
    static int targetId = Integer.MIN_VALUE;
    static int lockTick = -100000;
    static String targetLabel = "";
    /** Pre-formatted range-finder readout; rebuilt on change, off the per-frame path. */
    static String rangeText = "---";
    private static int lastRangeShown = Integer.MIN_VALUE;
    private static int lastTargetDist = Integer.MIN_VALUE;
    /** Tracking laser range. */
    private static final double PICK_RANGE = 128.0;

    // ---- Radar: rescanned every 5 ticks ----
    /**
     * One blip per nearby LIVING entity inside range, relative to the mech,
     * classified once at collection. Capped so a dense swarm can't bloat the per-frame
     * loop. Structure-of-arrays on purpose: the per-frame paint loop runs at render
     * framerate × live blips, so it reads tight float[]/byte[] instead of chasing
     * record pointers through the heap.
     */
    static final double RADAR_RANGE = 32.0;
    static final int RADAR_MAX = 64;
    static final float[] RADAR_DX = new float[RADAR_MAX];
    static final float[] RADAR_DZ = new float[RADAR_MAX];
    static final byte[] RADAR_TYPE = new byte[RADAR_MAX];
    static int radarCount;
    static int hostileCount;
    /** Pre-formatted contact tally ("3 HOSTILE" / "CLEAR"); rebuilt off the per-frame path. */
    static String hostileText = "";
    private static int lastRadarTick = -100;
    private static int lastAmmoTick = -100;

    // ---- Number formatting off the per-frame path ----
    /** Pre-rendered numerals "0".."999". */
    static final String[] NUM = new String[1000];
    /** Compass bezel tape labels, "000".."359" — pre-zero-padded, no per-frame alloc. */
    static final String[] DEG3 = new String[360];
    /** Bar readouts "0%".."100%". */
    static final String[] PCT = new String[101];
    /** Weapon-name line shown with an empty weapon bay. */
    static String noWeaponText;

    static {
        for (int i = 0; i < NUM.length; i++) NUM[i] = Integer.toString(i);
        // Zero-padded to three digits; for example, 7 becomes "007".
        for (int i = 0; i < DEG3.length; i++) DEG3[i] = String.format(Locale.ROOT, "%03d", i);
        for (int i = 0; i < PCT.length; i++) PCT[i] = i + "%";
        for (int i = 0; i < HINT_KEYS.length; i++) HINT_KEYS[i] = "?";
        noWeaponText = "NO WEAPON - INSTALL IN BAY [E]";
    }

    /** Cached decimal string for 0..999; other values are formatted on demand. */
    static String num(int n) {
        // Negative values and values of 1000 or more are formatted on each call.
        return (n >= 0 && n < NUM.length) ? NUM[n] : Integer.toString(n);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events fire for both START and END. Without this filter, clientTicks would advance
        // twice per tick and every tick-based timer would run at double speed.
        if (event.phase != TickEvent.Phase.END) return;
        clientTicks++;
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null
                || !(player.m_20202_() instanceof BaseMechEntity mech)) {
            // Clearing the id means that leaving and re-boarding the same mech runs onBoard again,
            // so the boot sequence and hint bar replay.
            boardedVehicleId = Integer.MIN_VALUE;
            return;
        }
        // onBoard runs before the update methods so they compare against values seeded from this
        // vehicle, not values left over from the last one.
        if (mech.m_19879_() != boardedVehicleId) onBoard(mc, player, mech);
        updateDamage(mech);
        updateWeapon(player, mech);
        updateTarget(mc, player, mech);
        // Setting lastRadarTick to -100 makes the scan run on the first tick after boarding. After
        // that it runs every 5 ticks.
        if (clientTicks - lastRadarTick >= 5) {
            lastRadarTick = clientTicks;
            scanRadar(mc, player, mech);
        }
        boolean sitting = mech instanceof BaseTitanEntity t && t.isSitting();
        if (sitting != wasSitting) {
            wasSitting = sitting;
            sitChangeTick = clientTicks;
        }
    }

    private static void onBoard(Minecraft mc, Player player, BaseMechEntity mech) {
        boardedVehicleId = mech.m_19879_();
        boardTick = clientTicks;
        bootCinematic = mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
        wasSitting = mech instanceof BaseTitanEntity t && t.isSitting();
        sitChangeTick = -100000;
        // Only the non-titan branch resets weaponName and reticleIndex. For titans, updateWeapon
        // sets both on its first tick.
        titanClass = mech instanceof BaseTitanEntity titan ? titan.getTitanClass() : null;
        if (titanClass != null) {
            className = titanClass.getDisplayName().toUpperCase(Locale.ROOT);
            roleName = titanClass.getRole().toUpperCase(Locale.ROOT);
        } else {
            className = "AEGIS";
            roleName = "STRIKER FRAME";
            weaponName = "PLASMA BLASTER";
            reticleIndex = 7;
        }
        // Cleared for every vehicle so updateWeapon resolves the weapon state afresh.
        activeWeapon = null;
        weaponChassis = null;
        bootChassisLine = className + " CHASSIS ONLINE";
        // Uses the titan's owner name when one is set; otherwise it uses the local player's name.
        String pilot = mech instanceof BaseTitanEntity bt && !bt.getOwnerName().isEmpty()
                ? bt.getOwnerName() : player.m_7755_().getString();
        bootPilotLine = "PILOT: " + pilot.toUpperCase(Locale.ROOT);
        factionName = MechFaction.byId(mech.getFactionId())
                .getDisplayName().toUpperCase(Locale.ROOT);
        // Bindings can change in the controls menu — resolve the key labels once per
        // boarding rather than per frame.
        String jumpKey = keyName(mc.f_91066_.f_92089_.getTranslatedKeyMessage().getString());
        String reloadKey = keyName(KeyInputHandler.KEY_RELOAD.getTranslatedKeyMessage().getString());
        String holsterKey = keyName(KeyInputHandler.KEY_HOLSTER.getTranslatedKeyMessage().getString());
        HINT_KEYS[0] = "LMB";
        HINT_KEYS[1] = jumpKey;
        // The dash is bound to jump plus a movement direction, so it has no key of its own.
        HINT_KEYS[2] = jumpKey + "+DIR";
        HINT_KEYS[3] = reloadKey;
        HINT_KEYS[4] = holsterKey;
        HINT_KEYS[5] = keyName(KeyInputHandler.KEY_MELEE.getTranslatedKeyMessage().getString());
        HINT_KEYS[6] = keyName(KeyInputHandler.KEY_DEFENSE.getTranslatedKeyMessage().getString());
        HINT_KEYS[7] = keyName(KeyInputHandler.KEY_CORE.getTranslatedKeyMessage().getString());
        HINT_KEYS[8] = keyName(KeyInputHandler.KEY_KNEEL.getTranslatedKeyMessage().getString());
        HINT_KEYS[9] = keyName(mc.f_91066_.keyInventory.getTranslatedKeyMessage().getString());
        HINT_KEYS[10] = keyName(KeyInputHandler.KEY_EJECT.getTranslatedKeyMessage().getString());
        coreKey = HINT_KEYS[7];
        kneelKey = HINT_KEYS[8];
        ejectKey = HINT_KEYS[10];
        reloadPrompt = "RELOAD [" + reloadKey + "]";
        // Translated state badges — resolved once per boarding like every other label.
        reloadingText = Component.m_237115_("hud.ralverio.reloading")
                .getString().toUpperCase(Locale.ROOT);
        holsteredText = Component.m_237115_("hud.ralverio.holstered")
                .getString().toUpperCase(Locale.ROOT) + " [" + holsterKey + "]";
        raisingText = Component.m_237115_("hud.ralverio.raising")
                .getString().toUpperCase(Locale.ROOT);
        String disembark = keyName(mc.f_91066_.f_92090_.getTranslatedKeyMessage().getString());
        ejectPrompt = "[" + ejectKey + "]  EJECT";
        coreReadyText = "CORE READY  [" + coreKey + "]";
        parkedText = "PARKED  -  [" + disembark + "] DISEMBARK  -  [" + kneelKey + "] STAND";
        // Seeding the health and shield shadows from the live values stops the first updateDamage
        // from seeing a drop and flashing a hit.
        lastHealth = mech.m_21223_();
        trailHealth = lastHealth;
        lastShield = mech.getShield();
        shieldBreakTick = shieldHitTick = damageTick = -100000;
        lastFiring = false;
        hitMarkerTick = fireTick = -100000;
        // Seeded from the current charge so that boarding an already charged mech does not raise
        // the core-ready flash.
        lastCoreReady = mech.getCoreCharge() >= 100f;
        coreReadyTick = -100000;
        // Force an immediate reserve recount after boarding.
        lastAmmoTick = -100;
        // MIN_VALUE never equals a real count or a sentinel, so every ammo string is rebuilt on
        // the first tick.
        lastMagSizeShown = lastReserveShown = lastAmmoShown = Integer.MIN_VALUE;
        weaponRaised = false;
        raiseStartTick = -100000;
        // Seed from the titan's magazine so the first tick doesn't register a shot.
        magazine = mech instanceof BaseTitanEntity seeded ? seeded.getMagazine() : 0;
        lastRadarTick = -100;
        lastOverdriveTicks = -1;
        // Cleared so the first hostile target after boarding counts as a new lock and sets
        // lockTick.
        targetId = Integer.MIN_VALUE;
        targetHostile = false;
    }

    /** Shortens "LEFT x" / "RIGHT x" key names to "L-x" / "R-x" for the hint strip. */
    private static String keyName(String s) {
        String k = s.toUpperCase(Locale.ROOT);
        if (k.startsWith("LEFT ")) k = "L-" + k.substring(5);
        else if (k.startsWith("RIGHT ")) k = "R-" + k.substring(6);
        return k;
    }

    private static void updateDamage(BaseMechEntity mech) {
        float h = mech.m_21223_();
        float s = mech.getShield();
        // A negative lastHealth means not yet seeded. The 0.01 margin ignores float jitter, so
        // only real drops count as damage.
        if (lastHealth >= 0f && h < lastHealth - 0.01f) {
            damageTick = clientTicks;
            // The trail snaps to the pre-hit value and holds, then bleeds down under it.
            trailHealth = Math.max(trailHealth, lastHealth);
            // The trail is held for 12 ticks after each hit before it starts draining.
            trailHoldUntil = clientTicks + 12;
        }
        if (lastShield >= 0f && s < lastShield - 0.01f) {
            shieldHitTick = clientTicks;
            if (s <= 0.01f) shieldBreakTick = clientTicks;
        }
        // Trail decay: hold, then drain at ~1.5% of max per tick until it meets health.
        if (clientTicks > trailHoldUntil && trailHealth > h) {
            // Example: with max health 200, the trail drains 3 per tick; with max 20, 1.5% is 0.3,
            // so the 0.5 floor applies. The outer max stops it from dropping below current health.
            trailHealth = Math.max(h, trailHealth - Math.max(0.5f, mech.m_21233_() * 0.015f));
        }
        // Healing pulls the trail straight up to health, so the trail never sits below the bar.
        if (trailHealth < h) trailHealth = h;
        lastHealth = h;
        lastShield = s;

        boolean coreReady = mech.getCoreCharge() >= 100f;
        if (coreReady && !lastCoreReady) coreReadyTick = clientTicks;
        lastCoreReady = coreReady;

        int od = mech.getOverdriveTicks();
        if (od != lastOverdriveTicks) {
            lastOverdriveTicks = od;
            // Ticks are converted to seconds at 20 per tick. For example, 130 ticks gives "CORE
            // ACTIVE  06.5", and 250 ticks gives "12.5".
            overdriveText = od > 0 ? String.format(Locale.ROOT, "CORE ACTIVE  %04.1f", od / 20f) : "";
        }
    }

    private static void updateWeapon(Player player, BaseMechEntity mech) {
        ammoInfinite = mech.isOverdriveActive();
        if (mech instanceof BaseTitanEntity bt) {
            TitanWeapon weapon = bt.getActiveWeapon();
            // Empty weapon bay: no weapon, no ready stance, no ammo counter.
            if (weapon == null) {
                // Once weaponName holds noWeaponText, activeWeapon is null and the chassis is set,
                // this block is skipped, so the reset runs once per empty spell and per boarding.
                if (activeWeapon != null || weaponChassis == null || weaponName == null
                        || !weaponName.equals(noWeaponText)) {
                    activeWeapon = null;
                    weaponChassis = bt.getTitanClass();
                    reticleIndex = weaponChassis.ordinal();
                    weaponName = noWeaponText;
                    // Sentinel so the ammo strings rebuild once a weapon is mounted.
                    lastAmmoShown = -3;
                    ammoText = "--";
                    magSizeText = "";
                    reserveText = "";
                    // -1 differs from every reserve count (0 or more) and every magSize (1 or
                    // more), so both strings are rebuilt when a weapon is mounted.
                    lastMagSizeShown = lastReserveShown = -1;
                }
                magazine = 0;
                magSize = 1;
                reloadTicksLeft = 0;
                weaponLowered = false;
                weaponRaised = false;
                return;
            }
            if (weapon != activeWeapon) {
                activeWeapon = weapon;
                weaponChassis = weapon.getFactoryChassis();
                reticleIndex = weaponChassis.ordinal();
                weaponName = Component.m_237115_(weapon.getTranslationKey())
                        .getString().toUpperCase(Locale.ROOT);
                // New weapon: recount reserves promptly.
                lastAmmoTick = -100;
            }
            // A drop in the magazine count is a shot leaving the muzzle.
            int mag = bt.getMagazine();
            if (mag < magazine) {
                fireTick = clientTicks;
                // This reads targetHostile as left by the previous tick, because updateTarget runs
                // after updateWeapon. A shot therefore raises a hit marker only if the target was
                // hostile on the tick before it was noticed.
                if (targetHostile) hitMarkerTick = clientTicks;
            }
            magazine = mag;
            // Kept at 1 or more, the same as every other path that sets magSize.
            magSize = Math.max(1, weapon.getMagazineSize());
            reloadTicksLeft = bt.getReloadTicks();
            weaponLowered = bt.isWeaponLowered();
            // Firing holds for 6 ticks after the last shot while the weapon is raised.
            boolean raised = bt.isFiringWeapon();
            if (raised && !weaponRaised) raiseStartTick = clientTicks;
            weaponRaised = raised;
            lastFiring = raised && clientTicks - fireTick < 6;

            // Reserve count = matching magazines plus loose ammo in the titan's inventory
            // and the pilot's inventory, recounted every 10 ticks.
            if (clientTicks - lastAmmoTick >= 10) {
                lastAmmoTick = clientTicks;
                int count = 0;
                for (int i = 0; i < bt.getTitanInventory().m_6643_(); i++) {
                    count += magazinesIn(bt.getTitanInventory().m_8020_(i), weapon);
                }
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    count += magazinesIn(player.m_150109_().m_8020_(i), weapon);
                }
                reserveMags = count;
            }
            // Diff-rebuild the ammo strings at their change points only.
            int shown = ammoInfinite ? -1 : magazine;
            // Ammo shadow values: -1 means infinite, -2 means non-titan and -3 means empty bay.
            // None of them can equal a real magazine count.
            if (shown != lastAmmoShown) {
                lastAmmoShown = shown;
                ammoText = ammoInfinite ? "\u221e" : num(magazine);
            }
            if (magSize != lastMagSizeShown) {
                lastMagSizeShown = magSize;
                magSizeText = "/" + magSize;
            }
            if (reserveMags != lastReserveShown) {
                lastReserveShown = reserveMags;
                // Example: 1 gives "x1 MAG", and 3 gives "x3 MAGS".
                reserveText = "x" + reserveMags + (reserveMags == 1 ? " MAG" : " MAGS");
            }
        } else {
            // Non-titan mech: ammo reads as unlimited — no counter, no reload state.
            magSize = 1;
            magazine = 1;
            reloadTicksLeft = 0;
            weaponLowered = false;
            weaponRaised = false;
            // The -2 sentinel makes this string swap run once per stay in a non-titan mech.
            if (lastAmmoShown != -2) {
                lastAmmoShown = -2;
                ammoText = "\u221e";
                magSizeText = "";
                reserveText = "";
            }
        }
    }

    static int magazinesIn(ItemStack stack, TitanWeapon weapon) {
        if (stack.m_41619_()) return 0;
        if (stack.m_41720_() instanceof TitanMagazineItem m) {
            // A magazine counts only if it belongs to the equipped weapon. Loose ammo items count
            // for any weapon, one per item.
            return m.getWeapon() == weapon ? stack.m_41613_() : 0;
        }
        if (stack.m_41720_() instanceof TitanAmmoItem) return stack.m_41613_();
        return 0;
    }

    private static void updateTarget(Minecraft mc, Player player, BaseMechEntity mech) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.getViewVector(1.0f);
        // Block trace caps the range at the first solid block along the view.
        Vec3 end = eye.m_82520_(look.f_82479_ * PICK_RANGE, look.f_82480_ * PICK_RANGE, look.f_82481_ * PICK_RANGE);
        BlockHitResult block = mc.f_91073_.m_45547_(new ClipContext(
                eye, end, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));
        // The entity search stops at the first block hit; with no block hit it reaches the full
        // PICK_RANGE.
        double maxDist = block.m_6662_() != HitResult.Type.MISS
                ? block.m_82450_().distanceTo(eye) : PICK_RANGE;
        // Prefer the vanilla crosshair target; without one, trace entities along the
        // look ray up to the block hit.
        Entity target = mc.crosshairPickEntity;
        // The crosshair pick can land on the ridden mech or on the pilot, so both are dropped
        // here.
        if (target == mech || target == player) target = null;
        double dist = target != null ? target.m_20270_(player) : maxDist;
        if (target == null) {
            Vec3 reach = eye.m_82520_(
                    look.f_82479_ * maxDist, look.f_82480_ * maxDist, look.f_82481_ * maxDist);
            // The box is swept along the look ray and padded by one block, so entities just off
            // the ray are still tested.
            AABB coneBox = player.m_20191_()
                    .expandTowards(look.m_82490_(maxDist)).m_82400_(1.0);
            // The last argument is the squared reach, matching maxDist squared.
            EntityHitResult laser = ProjectileUtil.m_37287_(
                    player, eye, reach, coneBox,
                    e -> e != mech && e != player && !e.m_5833_() && e.m_6087_() && e.m_6084_()
                            && !mech.m_20363_(e),
                    maxDist * maxDist);
            if (laser != null) {
                target = laser.m_82443_();
                dist = laser.m_82450_().distanceTo(eye);
            }
        }

        // Clamped to 999 so the readout stays inside the NUM cache. Rounding here differs from the
        // truncation used for the target label.
        int range = (int) Math.round(Math.min(dist, 999));
        if (range != lastRangeShown) {
            lastRangeShown = range;
            // "---m" appears only when both the block trace and the entity search found nothing.
            rangeText = block.m_6662_() == HitResult.Type.MISS
                    && target == null ? "---m" : num(range) + "m";
        }

        boolean hostile = target instanceof LivingEntity le
                && classify(mech, player, le) >= 2;
        if (hostile) {
            // Truncated, not rounded, so the label can read one metre below rangeText. Because of
            // this, the label is rebuilt only when the whole-metre value changes.
            int d = (int) dist;
            // Allocate the designation string only on a new lock or range digit change.
            if (target.m_19879_() != targetId || !targetHostile || d != lastTargetDist) {
                // The lock timer restarts only for a new target or regained hostility, not when
                // the distance changes.
                if (target.m_19879_() != targetId || !targetHostile) lockTick = clientTicks;
                lastTargetDist = d;
                targetLabel = target.m_7755_().getString().toUpperCase(Locale.ROOT) + "  " + num(d) + "m";
            }
            targetId = target.m_19879_();
        } else {
            targetId = Integer.MIN_VALUE;
        }
        targetHostile = hostile;
    }

    /** 0 = other, 1 = friendly, 2 = hostile, 3 = hostile mech. Mechs are friendly when
     *  allied; monsters are hostile; players are hostile only when both are on teams that
     *  aren't allied. */
    static int classify(BaseMechEntity mech, Player pilot, LivingEntity e) {
        if (e instanceof BaseMechEntity other) {
            return mech.m_7307_(other) ? 1 : 3;
        }
        if (e instanceof Enemy) return 2;
        if (e instanceof Player p) {
            // A player counts as hostile only when both sides have a team and they are not allied.
            // Players with no team read as friendly.
            if (p.getTeam() != null && pilot.getTeam() != null && !pilot.m_7307_(p)) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    private static void scanRadar(Minecraft mc, Player player, BaseMechEntity mech) {
        radarCount = 0;
        int hostiles = 0;
        // The scan reaches 32 blocks horizontally but only 12 vertically.
        AABB scanBox = mech.m_20191_().m_82377_(RADAR_RANGE, 12.0, RADAR_RANGE);
        List<LivingEntity> entities = mc.f_91073_.m_6443_(
                LivingEntity.class, scanBox,
                e -> e != mech && e != player && e.m_6084_() && !mech.m_20363_(e));
        // Only the first RADAR_MAX entities are kept. Hostiles beyond the cap are neither drawn
        // nor counted, so the tally is at most 64.
        for (int i = 0; i < entities.size() && radarCount < RADAR_MAX; i++) {
            LivingEntity e = entities.get(i);
            int type = classify(mech, player, e);
            // Offsets are on the world X and Z axes from the mech's position, not rotated to its
            // heading.
            RADAR_DX[radarCount] = (float) (e.m_20185_() - mech.m_20185_());
            RADAR_DZ[radarCount] = (float) (e.m_20189_() - mech.m_20189_());
            RADAR_TYPE[radarCount] = (byte) type;
            radarCount++;
            if (type >= 2) hostiles++;
        }
        // The isEmpty check forces the first build when hostileCount starts at 0 and no hostiles
        // are found.
        if (hostiles != hostileCount || hostileText.isEmpty()) {
            hostileCount = hostiles;
            hostileText = hostiles > 0 ? num(hostiles) + " HOSTILE" : "CLEAR";
        }
    }

    /**
     * Hides the vanilla crosshair while riding a mech, and in first person also the
     * hotbar, XP bar and held-item name.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !(mc.f_91074_.m_20202_() instanceof BaseMechEntity)) {
            return;
        }
        ResourceLocation id = event.getOverlay().id();
        // The crosshair is hidden in every camera view, while the bottom band below is hidden only
        // in first person.
        if (id.equals(VanillaGuiOverlay.CROSSHAIR.id())) {
            event.setCanceled(true);
            return;
        }
        // The vanilla bottom band (hotbar, XP, held-item name) goes in first person only.
        if (mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON
                && (id.equals(VanillaGuiOverlay.HOTBAR.id())
                || id.equals(VanillaGuiOverlay.EXPERIENCE_BAR.id())
                || id.equals(VanillaGuiOverlay.ITEM_NAME.id()))) {
            event.setCanceled(true);
        }
    }
}
