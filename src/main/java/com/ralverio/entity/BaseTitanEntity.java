/*
 * Implements the shared behaviour of every pilotable titan on top of BaseMechEntity: boarding and
 * ownership, pilot-driven movement with optional flight modules, armour plating, melee and
 * weapon-module fire, harvesting, ejection with self-destruct, and persistence. Values both sides
 * must agree on live in synced entity data, while plain fields hold server timers and client-only
 * smoothing. Each tick runs shared timers first, then either derives gait, foot IK and lean from
 * observed motion on the client, or resolves pending hits, follows inventory slots, drains
 * batteries and polices autonomous movement on the server.
 */
package com.ralverio.entity;

import com.ralverio.client.TitanClientEffects;
import com.ralverio.gui.TitanMenu;
import com.ralverio.item.MaintenanceBlowtorchItem;
import com.ralverio.item.ModItems;
import com.ralverio.item.TitanAmmoItem;
import com.ralverio.item.TitanBatteryItem;
import com.ralverio.item.TitanMagazineItem;
import com.ralverio.item.TitanWeaponItem;
import com.ralverio.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A pilotable Titan-class mech: the cockpit sits on the vehicle centreline
 * and all movement is the pilot's own input routed through the
 * ridden-vehicle pipeline.
 */
public abstract class BaseTitanEntity extends BaseMechEntity implements GeoEntity, HasCustomInventoryScreen {
    /**
     * GeckoLib cache tied to this entity instance; getAnimatableInstanceCache hands back this same
     * object every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Camo texture index. setCamoIndex clamps it to 0..8, so exactly nine values can ever be
     * stored, and it is saved under CamoIndex.
     */
    public static final EntityDataAccessor<Integer> DATA_CAMO_INDEX = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Raised when the pilot ejects, when an unridden titan stops for a terrain hazard, and when
     * auto-follow gets stuck; cleared again when someone boards.
     */
    public static final EntityDataAccessor<Boolean> DATA_STANDBY_MODE = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Owner id kept as a UUID string. The empty string, its default, means unowned: boarding
     * claims the titan and hazard alerts skip the owner lookup.
     */
    public static final EntityDataAccessor<String> DATA_OWNER_UUID = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Owner display name, captured at claim time and shown to other players in the access-denied
     * message.
     */
    public static final EntityDataAccessor<String> DATA_OWNER_NAME = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Firing pose flag. The trigger sets it; it is cleared when fireAnimTimer runs out, on reload
     * start and when the arm is lowered or raised. The arms predicate and the lowered-arm blend
     * read it.
     */
    public static final EntityDataAccessor<Boolean> DATA_IS_FIRING = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Melee pose flag, set on the server when a swing starts and cleared when meleeAnimTimer
     * expires. While set, salutes are refused and the weapon counts as stowed.
     */
    public static final EntityDataAccessor<Boolean> DATA_IS_MELEEING = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135035_);
    /** Active weapon as TitanWeapon ordinal, or -1 when no module is installed. */
    public static final EntityDataAccessor<Integer> DATA_WEAPON = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135028_);
    /** Rounds remaining in the fitted magazine for the active weapon. */
    public static final EntityDataAccessor<Integer> DATA_MAGAZINE = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135028_);
    /** Ticks remaining on the current reload cycle (0 = not reloading). */
    public static final EntityDataAccessor<Integer> DATA_RELOAD_TICKS = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135028_);
    /** Lowered weapon arm position: visibly lowered while true. */
    public static final EntityDataAccessor<Boolean> DATA_WEAPON_LOWERED = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135035_);
    /** Kneeling / sitting down state. */
    public static final EntityDataAccessor<Boolean> DATA_IS_SITTING = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135035_);
    /** Remaining salute ticks; >0 while the salute plays. */
    public static final EntityDataAccessor<Integer> DATA_SALUTE_TICKS = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135028_);
    /** Installed flight module as TitanFlightModule ordinal, or -1 when no module is installed. */
    public static final EntityDataAccessor<Integer> DATA_FLIGHT_MODULE = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135028_);
    /** True while the pilot is actively thrusting. */
    public static final EntityDataAccessor<Boolean> DATA_IS_FLYING = SynchedEntityData.m_135353_(BaseTitanEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Entity event ids 70 to 76 form one contiguous block: m_7822_ sends every id from
     * EVENT_MELEE_IMPACT through EVENT_EJECT to the client effects and never to the superclass, so
     * a new event id must stay inside that range or the range test must change.
     */
    public static final byte EVENT_MELEE_IMPACT = 70;
    public static final byte EVENT_WEAPON_FIRE = 71;
    public static final byte EVENT_DASH = 72;
    public static final byte EVENT_EMBARK = 73;
    public static final byte EVENT_MELEE_SWING = 74;
    public static final byte EVENT_JUMP = 75;
    /**
     * Dash charge spent by performJump; a jump is refused outright when less than this is left, so
     * charge never goes negative here.
     */
    public static final float JUMP_COST = 25.0F;
    /** Length of the standing embark animation, in ticks. */
    private static final int BOARDING_TICKS = 60;
    /** Client-side sprint/jump key state while piloting. */
    public static boolean clientSprintHeld = false;
    /**
     * Both key flags are static, so a single value is shared by every titan in the same runtime
     * rather than held per entity; travelPiloted reads them to decide sprinting and flight lift.
     */
    public static boolean clientJumpHeld = false;

    /**
     * Fixed-size inventory whose slots have roles defined by TitanMenu: the battery slot, the
     * cargo row from CARGO_START to CARGO_END, the weapon slot and the flight slot. It is written
     * to NBT as TitanInventory and spilled on death.
     */
    protected final SimpleContainer titanInventory = new SimpleContainer(TitanMenu.CONTAINER_SIZE);
    /**
     * Ticks before the next shot may fire. Counted down by one each tick on both sides and set
     * from the weapon's cooldown (or 10 after a dry click).
     */
    protected int firingCooldown = 0;
    /**
     * Counts down each tick; when it reaches zero the synced firing flag is cleared, which ends
     * the firing pose.
     */
    protected int fireAnimTimer = 0;
    /**
     * Ticks before another melee swing is accepted; 16 for Ronin, 22 for the others.
     */
    protected int meleeCooldown = 0;
    /**
     * Counts down each tick and clears the synced melee flag when it reaches zero.
     */
    protected int meleeAnimTimer = 0;
    /** Ticks until the melee swing's contact frame (set when the swing begins). */
    private int pendingMeleeTicks = -1;
    /**
     * Embark animation countdown. The server sets it when a player boards and each client mirrors
     * it from EVENT_EMBARK; while positive, pilot input is zeroed and kneel toggles, melee, firing
     * and reloading are refused.
     */
    private int boardingTicks = 0;

    /**
     * Gait is only assigned inside updateClientGait, which runs only on the client, so on the
     * server this field stays IDLE.
     */
    public enum Gait { IDLE, WALK, RUN, DASH }
    private Gait gait = Gait.IDLE;
    /** Observed horizontal speed in blocks/SECOND, smoothed client-side. */
    private double observedSpeed = 0.0;
    /**
     * Set to 14 by EVENT_DASH in m_7822_ and counted down in updateClientGait; while positive the
     * gait is forced to DASH and travelPiloted uses a slower ground blend so the dash burst lasts
     * longer.
     */
    private int dashAnimTicks = 0;
    /** Smoothed movement intent driving the travel physics. */
    private float smoothedForward = 0.0f;
    private float smoothedStrafe = 0.0f;
    // Body/leg separation state (client-side visual smoothing).
    private float legYaw;
    private boolean legYawValid = false;

    // Procedural motion: reaction-inertia lean plus terrain step/lean so big
    // machines brace and adapt to the ground instead of gliding rigidly.
    private float proceduralWeight, proceduralWeightO;
    private float leanForward, leanForwardO;   // negative = leaning into motion
    private float leanSide, leanSideO;         // follows the body turn rate
    /**
     * observedSpeed from the previous client tick; the difference gives the acceleration behind
     * the forward lean.
     */
    private double lastSpeed;
    /**
     * Consecutive client ticks spent off the ground; drives the landing effect strength, the
     * airborne dash gait and thruster flags.
     */
    private int airTicks;
    /**
     * Grounded state from the previous client tick; step snapping needs two grounded ticks in a
     * row and the landing effect needs a change from airborne.
     */
    private boolean wasOnGround = true;
    private float stepOffset, stepOffsetO;     // foot offset caused by step-ups
    private float pelvisDrop, pelvisDropO;          // torso drop over stepped legs
    private float legLiftLeft, legLiftLeftO;        // per-foot IK lift (≥ 0)
    private float legLiftRight, legLiftRightO;
    /**
     * 0..1 weight multiplied into pelvis drop and both leg lifts, so foot IK fades in and out
     * rather than popping.
     */
    private float ikWeight, ikWeightO;
    /** Holds foot IK off briefly after landing. */
    private int ikHoldTicks;
    /**
     * 0..1 blend toward the lowered-weapon arm pose, moved in steps of 0.12 per client tick.
     */
    private float lowerBlend, lowerBlendO;
    /** Smoothed body lift from the walk/run foot sink. */
    private float gaitLift, gaitLiftO;

    /** 1 = standing, 0 = kneeling; eased each tick. */
    private float standBlend = 1.0f;
    /**
     * Value of boardingTicks at which a kneeling embark stands the titan up; -1 means none
     * pending. Boarding from a kneel sets 46 with a marker of 30, so the stand-up starts 16 ticks
     * into boarding.
     */
    private int standUpAtTick = -1;
    /** Position stored for navpath auto-follow stuck detection. */
    private Vec3 lastNavPos = Vec3.f_82478_;
    /**
     * Adds 5 per check made every 5 ticks while auto-following without progress; once it exceeds
     * 60, at the thirteenth stalled check (65 ticks), navigation is stopped.
     */
    private int navStuckTicks = 0;
    /**
     * Last result of the throttled forward hazard probe, reused until four ticks have passed.
     */
    private TerrainHazard cachedHazard = TerrainHazard.NONE;
    /**
     * Starts at -10 so the very first throttled probe runs at once: tickCount minus -10 is already
     * at least 4.
     */
    private int lastHazardCheckTick = -10;

    /**
     * Sets the step height and forbids hazardous path node types for the autonomous pathfinder;
     * pilot movement does not consult these.
     */
    public BaseTitanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_274367_(2.0f); // steps up two blocks
        // Keep the pathfinder away from lava, fire, water and other danger.
        this.m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes.LAVA, -1.0f);
        this.m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes.DANGER_FIRE, -1.0f);
        this.m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes.DAMAGE_FIRE, -1.0f);
        this.m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes.WATER, -1.0f);
        this.m_21441_(net.minecraft.world.level.pathfinder.BlockPathTypes.DANGER_OTHER, -1.0f);
    }

    /**
     * Every per-class number used here comes from this: health, speeds, cockpit offsets, foot
     * sink, playback rates, nozzle placement, weight and animation ids. It is queried freshly each
     * time rather than cached.
     */
    public abstract TitanClass getTitanClass();

    /**
     * Starts from the base mech attribute builder and overrides three attributes with the class's
     * getMaxHealth, getMoveSpeed and getAttackDamage values.
     */
    public static AttributeSupplier.Builder createTitanAttributes(TitanClass titanClass) {
        return BaseMechEntity.createAttributes()
                .m_22268_(Attributes.f_22276_, titanClass.getMaxHealth())
                .m_22268_(Attributes.f_22279_, titanClass.getMoveSpeed())
                .m_22268_(Attributes.f_22281_, titanClass.getAttackDamage());
    }

    @Override
    protected void m_8097_() {
        // The superclass registers its own data first; then each accessor declared here gets its
        // default. Weapon and flight module start at -1 (none installed), the owner strings start
        // empty (unowned), and all flags start false.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CAMO_INDEX, 0);
        this.f_19804_.m_135372_(DATA_STANDBY_MODE, false);
        this.f_19804_.m_135372_(DATA_OWNER_UUID, "");
        this.f_19804_.m_135372_(DATA_OWNER_NAME, "");
        this.f_19804_.m_135372_(DATA_IS_FIRING, false);
        this.f_19804_.m_135372_(DATA_IS_MELEEING, false);
        this.f_19804_.m_135372_(DATA_IS_SITTING, false);
        this.f_19804_.m_135372_(DATA_WEAPON, -1);
        this.f_19804_.m_135372_(DATA_MAGAZINE, 0);
        this.f_19804_.m_135372_(DATA_RELOAD_TICKS, 0);
        this.f_19804_.m_135372_(DATA_WEAPON_LOWERED, false);
        this.f_19804_.m_135372_(DATA_SALUTE_TICKS, 0);
        this.f_19804_.m_135372_(DATA_FLIGHT_MODULE, -1);
        this.f_19804_.m_135372_(DATA_IS_FLYING, false);
    }

    // ---- flight modules ----

    public TitanFlightModule getFlightModule() {
        // Any negative stored id reads as NONE; otherwise the ordinal is mapped back through
        // byOrdinal.
        int id = this.f_19804_.m_135370_(DATA_FLIGHT_MODULE);
        return id < 0 ? TitanFlightModule.NONE : TitanFlightModule.byOrdinal(id);
    }

    public void setFlightModule(TitanFlightModule module) {
        // Both null and NONE are written as -1, so NONE's own ordinal is never stored and a round
        // trip through getFlightModule always returns NONE.
        this.f_19804_.m_135381_(DATA_FLIGHT_MODULE,
                module == null || module == TitanFlightModule.NONE ? -1 : module.ordinal());
    }

    public boolean hasFlightModule() {
        return getFlightModule() != TitanFlightModule.NONE;
    }

    /** True while an upward-thrusting module is actively being powered. */
    public boolean isFlying() {
        return this.f_19804_.m_135370_(DATA_IS_FLYING);
    }

    /** Drives the flight thruster state. Only honoured with a module installed. */
    public void setFlightThrust(boolean thrusting) {
        // Thrust can only be turned on while a module is installed; requesting it with no module
        // stores false.
        this.f_19804_.m_135381_(DATA_IS_FLYING, thrusting && hasFlightModule());
    }

    // ---- salute ----

    public int getSaluteTicks() {
        return this.f_19804_.m_135370_(DATA_SALUTE_TICKS);
    }

    public boolean isSaluting() {
        return getSaluteTicks() > 0;
    }

    /**
     * Plays the military salute. Only while standing and not mid-melee.
     */
    public void triggerSalute(@Nullable Player pilot) {
        // Runs only on the server, and only when not already saluting, not kneeling (which
        // includes the landed and dropping states) and not mid-swing.
        if (this.m_9236_().f_46443_ || isSaluting() || isKneeling() || this.f_19804_.m_135370_(DATA_IS_MELEEING)) {
            return;
        }
        // Lasts 45 ticks: m_8119_ subtracts one each tick while the value is positive, and
        // isSaluting turns false at zero.
        this.f_19804_.m_135381_(DATA_SALUTE_TICKS, 45);
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 1.4f, 1.1f);
        if (pilot != null) {
            // The pilot gets the salute line as an action-bar message naming the titan class.
            pilot.m_5661_(Component.m_237110_("message.ralverio.salute", getTitanClass().getDisplayName()), true);
        }
    }

    /**
     * True only for the duration of the pilot dismount call inside ejectPilot, so code that runs
     * during that dismount can see the exit is an ejection; the finally block clears it even if
     * the dismount throws.
     */
    private boolean isEmergencyEjecting = false;

    public boolean isEmergencyEjecting() {
        return isEmergencyEjecting;
    }

    public void setEmergencyEjecting(boolean ejecting) {
        this.isEmergencyEjecting = ejecting;
    }

    public boolean isSitting() {
        return this.f_19804_.m_135370_(DATA_IS_SITTING);
    }

    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(DATA_IS_SITTING, sitting);
    }

    /**
     * Starts at -100 so the 28-tick gap between kneel toggles never blocks the first toggle.
     */
    private int lastKneelToggleTick = -100;
    public static final byte EVENT_EJECT = 76;
    /**
     * Self-destruct countdown after an ejection, 50 ticks.
     */
    private static final int EJECT_SELF_DESTRUCT_TICKS = 50;
    /**
     * Positive while the self-destruct countdown runs; also makes a second ejectPilot call a
     * no-op.
     */
    private int ejectCountdown = 0;
    @Nullable
    private Player ejectedPilot;

    public boolean isSelfDestructing() {
        return ejectCountdown > 0;
    }

    public void toggleKneel() {
        // Public entry point with a debounce: at least 28 ticks between toggles and none while
        // boarding. Internal stand-up during embark goes straight to doToggleKneel and skips these
        // checks.
        if (!isBoarding() && this.f_19797_ - lastKneelToggleTick >= 28) {
            doToggleKneel();
        }
    }

    private void doToggleKneel() {
        // The timestamp and the sitting flag change on whichever side calls this; the animation,
        // sound and message below are server-only.
        lastKneelToggleTick = this.f_19797_;
        boolean nowSitting = !isSitting();
        setSitting(nowSitting);
        if (!this.m_9236_().f_46443_) {
            // Standing up plays the stand-up clip
            if (!nowSitting) {
                // Only standing up has a one-shot clip; sitting down relies on the body predicate
                // switching to the looping kneel clip.
                this.triggerAnim("body", "standing");
            }

            // The same pair of cabin sounds is reused, with the lower pitch marking the kneel.
            this.m_9236_().m_5594_(null, this.m_20183_(), 
                    nowSitting ? ModSounds.TITAN_CABIN_EXIT.get() : ModSounds.TITAN_CABIN_ENTER.get(), 
                    SoundSource.PLAYERS, 1.4f, nowSitting ? 0.8f : 1.0f);

            // Message goes to the controlling passenger only when it is a player.
            if (this.m_146895_() instanceof Player p) {
                p.m_5661_(Component.m_237115_(nowSitting ? "message.ralverio.kneel_engaged" : "message.ralverio.kneel_disengaged"), true);
            }
        }
    }

    public int getCamoIndex() {
        return this.f_19804_.m_135370_(DATA_CAMO_INDEX);
    }

    public void setCamoIndex(int index) {
        // Clamped into 0..8, so 12 stores 8 and -3 stores 0; callers such as the paint cycle can
        // rely on that range.
        this.f_19804_.m_135381_(DATA_CAMO_INDEX, Math.max(0, Math.min(8, index)));
    }

    public boolean isStandbyMode() {
        return this.f_19804_.m_135370_(DATA_STANDBY_MODE);
    }

    public void setStandbyMode(boolean standby) {
        this.f_19804_.m_135381_(DATA_STANDBY_MODE, standby);
    }

    public String getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID);
    }

    public String getOwnerName() {
        return this.f_19804_.m_135370_(DATA_OWNER_NAME);
    }

    public void setOwner(Player player) {
        // Both values are stored as strings; boarding compares the player's UUID string with the
        // stored one for an exact match.
        this.f_19804_.m_135381_(DATA_OWNER_UUID, player.m_20148_().toString());
        this.f_19804_.m_135381_(DATA_OWNER_NAME, player.m_7755_().getString());
    }

    public SimpleContainer getTitanInventory() {
        return this.titanInventory;
    }

    @Override
    public void m_213583_(Player player) {
        // Only a server player opens the screen; a call on the client does nothing. The extra
        // buffer carries this entity's id so the client side menu can find the titan.
        if (player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    // The title is the class display name upper-cased plus a fixed suffix.
                    return Component.m_237113_(BaseTitanEntity.this.getTitanClass().getDisplayName().toUpperCase() + " TITAN COCKPIT BAY");
                }

                @Nullable
                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                    // The menu receives this titan, so it works directly on titanInventory.
                    return new TitanMenu(id, inv, BaseTitanEntity.this);
                }
            }, buf -> buf.writeInt(this.m_19879_()));
        }
    }

    /**
     * Broader than isSitting: the LANDED and DROPPING mech states also count as kneeling, and most
     * pose, cockpit and permission checks use this method rather than the sitting flag.
     */
    public boolean isKneeling() {
        MechState state = getMechState();
        return isSitting() || state == MechState.LANDED || state == MechState.DROPPING;
    }

    /** True while the pilot-embark animation is still playing. */
    public boolean isBoarding() {
        // Positive ticks remaining from the embark countdown; both sides decrement it in m_8119_.
        return this.boardingTicks > 0;
    }

    public Gait getGait() {
        return this.gait;
    }

    // ---- riding & pilot placement ----

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        // Places the passenger only when the passenger check passes; otherwise nothing is moved
        // here.
        if (this.m_20363_(passenger)) {
            TitanClass titanClass = getTitanClass();
            // Blend the pilot eye height between kneeling and standing so they
            // ride a straight line while the stand-up animation plays.
            float stand = this.standBlend;
            double eyeY = Mth.m_14179_(stand,
                    titanClass.getCockpitEyeY(true), titanClass.getCockpitEyeY(false));
            double forwardOffset = Mth.m_14179_(stand,
                    titanClass.getCockpitForward(true), titanClass.getCockpitForward(false));

            // Degrees to radians. With yaw 0, the forward direction (-sin, cos) is +Z, so the
            // pilot is pushed forwardOffset blocks along +Z.
            float yawRad = this.m_146908_() * 0.017453292f;
            double offsetX = -Math.sin(yawRad) * forwardOffset;
            double offsetZ = Math.cos(yawRad) * forwardOffset;
            // Subtracting the passenger's own eye height puts the passenger's eyes exactly at the
            // cockpit eye height. Only the client adds stepOffset and gaitLift, so the rider
            // follows the rendered hull bob while server positions stay unaffected.
            double feetY = this.m_20186_() + eyeY - passenger.m_20192_()
                    + (this.m_9236_().f_46443_ ? this.stepOffset + this.gaitLift : 0);
            moveFunction.m_20372_(passenger, this.m_20185_() + offsetX, feetY, this.m_20189_() + offsetZ);
        }
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Dismount the pilot in front of the mech when that spot is clear.
        float yawRad = this.f_20883_ * 0.017453292f;
        double forwardOffset = 2.4;
        double offsetX = -Math.sin(yawRad) * forwardOffset;
        double offsetZ = Math.cos(yawRad) * forwardOffset;
        
        // Only the single block at the titan's feet height, 2.4 blocks ahead, is tested for air;
        // any other block there falls back to the default dismount location.
        BlockPos dismountPos = BlockPos.m_274561_(this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ);
        if (this.m_9236_().m_8055_(dismountPos).m_60795_()) {
            return new Vec3(this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ);
        }
        return super.m_7688_(passenger);
    }

    @Override
    protected void m_20351_(Entity passenger) {
        // Resets f_19789_ on the outgoing passenger, as ejectPilot also does.
        super.m_20351_(passenger);
        passenger.f_19789_ = 0.0f;
        
        // The cabin sound plays only on the server and only for player passengers.
        if (!this.m_9236_().f_46443_ && passenger instanceof Player) {
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_CABIN_EXIT.get(), SoundSource.PLAYERS, 2.0f, 1.0f);
        }
    }

    /** No vanilla step sounds. */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {}

    /** Dash in the input direction; with no directional input it jumps instead. */
    @Override
    public void performDash(float forward, float strafe) {
        // No dash or jump while kneeling or boarding.
        if (isSitting() || isBoarding()) {
            return;
        }
        // Input under 0.1 on both axes counts as no direction, so a dash request with the stick
        // centred becomes a jump.
        if (Math.abs(forward) < 0.1f && Math.abs(strafe) < 0.1f) {
            performJump();
            return;
        }
        // The charge snapshot detects whether the superclass actually performed the dash: only a
        // drop in charge triggers the sound and the client dash event, so a refused dash stays
        // silent.
        float before = getDashCharge();
        super.performDash(forward, strafe);
        if (getDashCharge() < before) {
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_DASH.get(), SoundSource.PLAYERS, 2.5f, 1.0f);
            this.m_9236_().m_7605_(this, EVENT_DASH);
        }
    }

    /**
     * Pilot ejection: the rider is flung up out of the cockpit and given slow
     * falling. The abandoned mech goes into standby and starts its
     * self-destruct countdown.
     */
    @Override
    public void ejectPilot() {
        // Ignored while a countdown already runs or when the controlling passenger is not a
        // player.
        if (ejectCountdown > 0 || !(this.m_146895_() instanceof Player pilot)) {
            return;
        }
        isEmergencyEjecting = true;
        try {
            // The dismount happens first, so the pilot is no longer riding when they are
            // repositioned below.
            pilot.m_8127_();
        } finally {
            isEmergencyEjecting = false;
        }

        // Pop the pilot up and clear of the cockpit.
        float yawRad = this.m_146908_() * 0.017453292f;
        double fx = -Math.sin(yawRad);
        double fz = Math.cos(yawRad);
        double top = this.m_20186_() + getTitanClass().getCockpitEyeY(isKneeling()) + 0.5;
        pilot.m_6021_(this.m_20185_() + fx * 0.6, top, this.m_20189_() + fz * 0.6);
        pilot.m_20334_(fx * 0.6, 2.4, fz * 0.6);
        pilot.f_19864_ = true;
        pilot.f_19789_ = 0.0f;
        // Slow falling for a safe descent.
        pilot.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false, true));
        // Remembered only for the exhaust trail drawn by tickEjectSequence.
        ejectedPilot = pilot;
        // Arms the 50-tick countdown; isSelfDestructing reports true from here.
        ejectCountdown = EJECT_SELF_DESTRUCT_TICKS;
        // The abandoned mech shuts down.
        setStandbyMode(true);

        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_CABIN_EXIT.get(), SoundSource.PLAYERS, 2.5f, 1.2f);
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_DASH.get(), SoundSource.PLAYERS, 3.0f, 0.7f);
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5f, 1.6f);
        // Clients receive EVENT_EJECT, which falls inside the client-effects range in m_7822_.
        this.m_9236_().m_7605_(this, EVENT_EJECT);
    }

    /**
     * Abandoned-titan self-destruct: smoke, flames and an escalating alarm,
     * then {@link #explodeAndDestroy()} when the countdown runs out.
     */
    private void tickEjectSequence() {
        // Does nothing unless a countdown runs, and the countdown only advances inside a
        // ServerLevel.
        if (ejectCountdown <= 0) {
            return;
        }
        if (this.m_9236_() instanceof ServerLevel server) {
            // elapsed counts up from 0 while the countdown runs down from 50.
            int elapsed = EJECT_SELF_DESTRUCT_TICKS - ejectCountdown;
            // Exhaust trail under the ejected pilot for the first moments.
            Player pilot = ejectedPilot;
            // The trail follows the pilot only for the first 22 ticks and only while the stored
            // pilot passes its status check.
            if (pilot != null && pilot.m_6084_() && elapsed < 22) {
                server.m_8767_(ParticleTypes.f_123744_,
                        pilot.m_20185_(), pilot.m_20186_() - 0.4, pilot.m_20189_(), 6, 0.15, 0.2, 0.15, 0.02);
                server.m_8767_(ParticleTypes.f_123755_,
                        pilot.m_20185_(), pilot.m_20186_() - 0.8, pilot.m_20189_(), 3, 0.2, 0.3, 0.2, 0.01);
            }
            // Every fifth tick adds a puff and an alarm whose pitch rises with elapsed: 0.5 at the
            // start, 1.4 at elapsed 45.
            if (elapsed % 5 == 0) {
                server.m_8767_(ParticleTypes.f_123756_,
                        this.m_20185_(), this.m_20186_() + 3.5, this.m_20189_(), 3, 1.0, 1.0, 1.0, 0.0);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12170_.get(),
                        SoundSource.HOSTILE, 1.5f, 0.5f + elapsed / (float) EJECT_SELF_DESTRUCT_TICKS);
            }
            // Two particles every tick above the hull, in addition to the periodic puffs.
            server.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 4.0, this.m_20189_(), 2, 0.8, 0.8, 0.8, 0.02);
            // Pre-decrement: the tick that takes the countdown from 1 to 0 clears the pilot
            // reference and calls explodeAndDestroy, which runs exactly once.
            if (--ejectCountdown == 0) {
                ejectedPilot = null;
                explodeAndDestroy();
            }
        }
    }

    @Override
    public void setFaction(MechFaction faction) {
        // Five named factions map to fixed camo indices; every other faction falls to camo 0. The
        // chosen camo overwrites any previous paint.
        super.setFaction(faction);
        int camo = switch (faction) {
            case SHADOW_OPS -> 8;
            case CRIMSON_LEGION -> 5;
            case SOLARIS_CORP -> 7;
            case VIPER_SYNDICATE -> 2;
            case APEX_VANGUARD -> 6;
            default -> 0;
        };
        setCamoIndex(camo);
    }

    /** Terrain hazard ahead that a titan must not drive into. */
    public enum TerrainHazard {
        NONE,
        /** Lava at or just below the probed spot. */
        LAVA,
        /** No ground within three blocks below the probed spot. */
        CLIFF
    }

    /**
     * Probes the ground under the footprint center at {@code distance} blocks
     * along {@code direction}.
     */
    public TerrainHazard scanTerrainHazardAhead(Vec3 direction, double distance) {
        // A near-zero direction cannot be normalised meaningfully, so it reports no hazard.
        if (direction.m_82556_() < 0.001) {
            return TerrainHazard.NONE;
        }
        // Probe point: current position plus the unit direction times distance. Only its X and Z
        // are used; the Y comes from the titan's own feet.
        Vec3 probe = this.m_20182_().m_82549_(direction.m_82541_().m_82490_(distance));
        BlockPos basePos = BlockPos.m_274561_(probe.f_82479_, this.m_20186_(), probe.f_82481_);
        // Lava check: scan from 1 block up down to 3 blocks below base to catch submerged or surface lava.
        for (int dy = 1; dy >= -3; dy--) {
            BlockPos checkPos = basePos.m_6630_(dy);
            BlockState bs = this.m_9236_().m_8055_(checkPos);
            if (bs.m_60713_(net.minecraft.world.level.block.Blocks.f_49991_) || bs.m_60819_().m_205070_(net.minecraft.tags.FluidTags.f_13132_)) {
                return TerrainHazard.LAVA;
            }
        }
        // A cliff is the absence of solid ground or fluid within three blocks below.
        boolean hasGround = false;
        // Four blocks, from the base level down to three below. Water also counts as ground
        // because any non-empty fluid passes, so a lake edge is not reported as a cliff.
        for (int dy = 0; dy >= -3; dy--) {
            BlockPos checkPos = basePos.m_6630_(dy);
            BlockState bs = this.m_9236_().m_8055_(checkPos);
            // Air never counts; a block counts when either the state's m_280555_ test passes or it
            // holds fluid.
            if (!bs.m_60795_() && (bs.m_280555_() || !bs.m_60819_().m_76178_())) {
                hasGround = true;
                break;
            }
        }
        if (!hasGround) {
            return TerrainHazard.CLIFF;
        }
        return TerrainHazard.NONE;
    }

    /** Throttled {@link #scanTerrainHazardAhead} so per-tick callers stay cheap. */
    public TerrainHazard getCachedOrScanHazard(Vec3 direction, double distance) {
        // Rescans at most once per four ticks. Within that window the cached result is returned
        // even if the caller passes a different direction or distance.
        if (this.f_19797_ - this.lastHazardCheckTick >= 4) {
            this.lastHazardCheckTick = this.f_19797_;
            this.cachedHazard = scanTerrainHazardAhead(direction, distance);
        }
        return this.cachedHazard;
    }

    /**
     * A sitting titan doesn't move. A piloted titan walking forward into a
     * hazard shows a HUD warning and is slowed while on the ground.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        // A sitting titan still runs the base travel logic with a zero vector, so gravity and
        // collisions keep working while input is ignored.
        if (isSitting()) {
            super.m_7023_(Vec3.f_82478_);
            return;
        }
        if (this.m_6084_() && this.m_20160_()) {
            LivingEntity rider = this.m_6688_();
            // Only forward input above 0.05 triggers the probe; strafing or backing up never shows
            // the warning or damps movement.
            if (rider instanceof Player pilot && rider.f_20902_ > 0.05f) {
                // Pilots keep control: walking is slowed near hazards.
                TerrainHazard hazard = getCachedOrScanHazard(this.m_20154_(), 1.8);
                if (hazard != TerrainHazard.NONE) {
                    // The HUD warning is client-side and repeats every 10 ticks while the hazard
                    // persists.
                    if (this.m_9236_().f_46443_ && (this.f_19797_ % 10 == 0)) {
                        pilot.m_5661_(Component.m_237115_(hazard == TerrainHazard.LAVA ? 
                                "message.ralverio.hud_hazard_lava" : 
                                "message.ralverio.hud_hazard_cliff"), true);
                    }
                    // Damping applies only when the titan is on the ground and its f_19812_ flag
                    // is clear; a travel vector of (1, 0, 1) becomes (0.15, 0, 0.15), while the
                    // vertical component is untouched.
                    if (!this.f_19812_ && this.m_20096_()) {
                        // Damp horizontal input near the edge so a titan
                        // bleeds off momentum.
                        travelVector = new Vec3(travelVector.f_82479_ * 0.15, travelVector.f_82480_, travelVector.f_82481_ * 0.15);
                    }
                }
            }
        }
        // The possibly damped vector continues through the normal travel path, which for a piloted
        // titan leads into travelPiloted.
        super.m_7023_(travelVector);
    }

    /**
     * Cheap column sample: the top of the nearest solid block at or below the
     * feet, searching at most {@code maxProbeDistance} blocks down.
     */
    public double getGroundYBelow(int maxProbeDistance) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Starts at the block containing the feet and never probes below the level's minimum build
        // height.
        int startY = Mth.m_14107_(this.m_20186_());
        int minProbe = Math.max(this.m_9236_().m_141937_(), startY - maxProbeDistance);
        int x = Mth.m_14107_(this.m_20185_());
        int z = Mth.m_14107_(this.m_20189_());
        for (int y = startY; y >= minProbe; y--) {
            pos.m_122178_(x, y, z);
            BlockState bs = this.m_9236_().m_8055_(pos);
            // Only non-air blocks that also pass m_60804_ count; the result is the top face of
            // that block.
            if (!bs.m_60795_() && bs.m_60804_(this.m_9236_(), pos)) {
                return y + 1.0;
            }
        }
        // When nothing qualifies, the lowest probed Y is returned, so a titan over a deep void
        // reads as standing maxProbeDistance blocks above ground. With feet at 70.3 and a probe of
        // 10, an empty column yields 60.
        return minProbe;
    }

    @Override
    protected void travelPiloted(LivingEntity rider, Vec3 travelVector) {
        // While boarding the raw input is zeroed, but the smoothing below still runs, so any
        // leftover movement intent decays instead of freezing.
        float forward = this.isBoarding() ? 0.0f : rider.f_20902_;
        float strafe = this.isBoarding() ? 0.0f : rider.f_20900_;
        boolean grounded = this.m_20096_();

        // Heavy machine: inputs ramp in gradually. Airborne control is
        // heavily damped so a jump keeps its arc.
        float response = grounded ? 0.12f : 0.03f;
        this.smoothedForward += (forward - this.smoothedForward) * response;
        this.smoothedStrafe += (strafe - this.smoothedStrafe) * response;

        TitanClass titanClass = getTitanClass();
        TitanFlightModule flight = getFlightModule();
        boolean hasFlight = flight != TitanFlightModule.NONE;
        // Flight modules scale top speed while airborne.
        boolean sprinting = clientSprintHeld && forward > 0.5f;
        double topSpeed = sprinting ? titanClass.getRunSpeed() : titanClass.getWalkSpeed();
        if (hasFlight && !grounded) {
            topSpeed *= flight.getForwardMultiplier();
        }
        // Backward speed is 55% of the chosen top speed; strafing always uses 70% of walk speed,
        // whether sprinting or flying.
        double fwdSpeed = this.smoothedForward * topSpeed
                * (this.smoothedForward < 0 ? 0.55 : 1.0);
        double sideSpeed = this.smoothedStrafe * titanClass.getWalkSpeed() * 0.7;

        // Rotates the local forward and strafe speeds into world X and Z using the head yaw. At
        // yaw 0, wantX equals sideSpeed and wantZ equals fwdSpeed.
        float yawRad = this.m_146908_() * 0.017453292f;
        double sin = Math.sin(yawRad);
        double cos = Math.cos(yawRad);
        double wantX = -sin * fwdSpeed + cos * sideSpeed;
        double wantZ = cos * fwdSpeed + sin * sideSpeed;

        // Drive horizontal velocity toward the wanted gait; dash bursts and
        // jumps carry far more momentum than ground steering.
        Vec3 vel = this.m_20184_();
        // Fraction of the gap between current and wanted horizontal velocity closed each tick:
        // 0.25 on the ground, 0.12 during a dash so the burst fades slowly, 0.02 in the air, or
        // 0.08 in the air with a flight module.
        double blend = !grounded
                ? (hasFlight ? 0.08 : 0.02)
                : (this.dashAnimTicks > 0 ? 0.12 : 0.25);
        double vx = vel.f_82479_ + (wantX - vel.f_82479_) * blend;
        double vz = vel.f_82481_ + (wantZ - vel.f_82481_) * blend;
        // Gravity, then flight-module lift while the jump key is held.
        // Flight energy is drawn in the server tick.
        double vy = vel.f_82480_;
        // Gravity is 0.08 per tick unless the entity's m_20068_ flag is set.
        if (!this.m_20068_()) {
            vy -= 0.08;
        }
        if (hasFlight) {
            // Probes down to five blocks past the module's ceiling, so altitude above ground is
            // measured against the ceiling for any height the module can reach.
            double groundY = getGroundYBelow((int) flight.getMaxFlightCeiling() + 5);
            double alt = this.m_20186_() - groundY;
            // Lift needs more than 0.5 dash charge. Only the check happens here; the charge itself
            // is drained in the server tick.
            boolean hasFuel = this.getDashCharge() > 0.5f;
            // Lift includes a gravity offset unless gravity is disabled.
            double hold = this.m_20068_() ? 0.0 : 0.08;
            if (hasFuel) {
                if (flight == TitanFlightModule.DRONE_LIFTER) {
                    // Lifters bleed fall speed and lift whenever SPACEBAR is
                    // held — even standing on the ground.
                    if (!grounded && vy < -0.04) {
                        // Any fall faster than 0.04 per tick loses 45% of its speed each tick, so
                        // a falling drone settles into a slow descent.
                        vy *= 0.55; // hover bleed: controlled drone descent
                    }
                    if (clientJumpHeld && alt < flight.getMaxFlightCeiling()) {
                        // Lift scales with the module's lift divided by the class weight. For
                        // example, hold 0.08, vertical lift 1.0 and weight 2.0 give 0.08 + 0.07 =
                        // 0.15 per tick, with upward speed capped at 0.42.
                        double lift = hold + 0.14 * (flight.getVerticalLift() / titanClass.getWeightMultiplier());
                        vy = Math.min(vy + lift, 0.42);
                    }
                } else if (flight == TitanFlightModule.ROCKET_JETPACK) {
                    if (clientJumpHeld && alt < flight.getMaxFlightCeiling()) {
                        // The jetpack adds the strongest lift, capped at 0.75 upward; when not
                        // thrusting its fall speed is capped at 0.6 per tick instead.
                        double lift = hold + 0.22 * (flight.getVerticalLift() / titanClass.getWeightMultiplier());
                        vy = Math.min(vy + lift, 0.75);
                    } else if (!grounded && vy < -0.6) {
                        // Cap fall speed when not thrusting.
                        vy = -0.6;
                    }
                } else if (flight == TitanFlightModule.VTOL_GLIDE) {
                    // Airborne with movement input the wings glide, limiting
                    // the sink rate. Holding JUMP adds lift.
                    if (!grounded && (Math.abs(forward) > 0.1f || Math.abs(strafe) > 0.1f)) {
                        // Gliding needs movement input above 0.1 on either axis and clamps the
                        // sink rate to at most 0.06 per tick.
                        vy = Math.max(vy, -0.06);
                    }
                    if (clientJumpHeld && alt < flight.getMaxFlightCeiling()) {
                        double lift = hold + 0.12 * (flight.getVerticalLift() / titanClass.getWeightMultiplier());
                        vy = Math.min(vy + lift, 0.5);
                    }
                }
            }
            // At or above the ceiling, any remaining upward speed keeps only 15% each tick, so the
            // climb flattens out just over the limit.
            if (alt >= flight.getMaxFlightCeiling()) {
                if (vy > 0) {
                    vy *= 0.15;
                }
                // The ceiling message appears every 40 ticks and only while jump is still held by
                // a player pilot.
                if (clientJumpHeld && this.f_19797_ % 40 == 0 && rider instanceof Player pilot) {
                    pilot.m_5661_(Component.m_237115_("message.ralverio.flight_ceiling_reached"), true);
                }
            }
        }
        // Horizontal and vertical velocities are written together before the move, so the move
        // uses this tick's result.
        this.m_20334_(vx, vy, vz);

        this.m_6478_(net.minecraft.world.entity.MoverType.SELF, this.m_20184_());
        // Light vertical drag only; horizontal momentum carries over.
        Vec3 after = this.m_20184_();
        // Vertical speed loses 2% after the move; horizontal speed is left as is, since the blend
        // above already governs it.
        this.m_20334_(after.f_82479_, after.f_82480_ * 0.98, after.f_82481_);
        this.m_267651_(false);
    }

    // ---- armor plating ----

    private int lastRicochetTick = -100;

    /**
     * Server-side armor plating scales incoming damage; hits the plating
     * absorbs completely ricochet off.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Plating runs only on the server; a hit reduced to zero or less plays the ricochet and
        // reports that no damage was taken.
        if (!this.m_9236_().f_46443_) {
            amount = applyArmorPlating(source, amount);
            if (amount <= 0.0f) {
                playRicochet(source);
                return false;
            }
        }
        // The reduced amount goes on to the normal damage handling, which still applies the base
        // mech's own rules.
        return super.m_6469_(source, amount);
    }

    /** Damage reduction from the titan's armor plating. */
    protected float applyArmorPlating(DamageSource source, float amount) {
        // Damage with the first checked tag skips the plating entirely, before the titan-weapon
        // and fallback cases are considered.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return amount;
        }
        Entity direct = source.m_7640_();
        Entity attacker = source.m_7639_();
        // Counts as titan weaponry when the direct source is an energy blast or any mech, or when
        // the attacker rides a mech that is itself the direct source.
        boolean titanWeapon = direct instanceof TitanEnergyBlastEntity
                || direct instanceof BaseMechEntity
                || (attacker != null && attacker.m_20202_() instanceof BaseMechEntity
                        && direct == attacker.m_20202_());
        if (titanWeapon) {
            return amount; // titan weapons ignore the plating
        }
        // Three tagged damage kinds use fixed factors: 60% passes, 20% passes, or nothing passes
        // (which triggers the ricochet).
        if (source.m_269533_(DamageTypeTags.f_268415_)) {
            return amount * 0.6f;
        }
        if (source.m_269533_(DamageTypeTags.f_268745_)) {
            return amount * 0.20f;
        }
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            return 0.0f;
        }
        // Tiered fallback: under 6 keeps 5% (5 becomes 0.25), under 30 keeps 20% (10 becomes 2),
        // and 30 or more keeps half (40 becomes 20). The tier edge makes 5.9 deal about 0.3 but 6
        // deal 1.2.
        return amount < 6.0f ? amount * 0.05f : amount < 30.0f ? amount * 0.2f : amount * 0.5f;
    }

    /** Metallic ricochet sound and sparks when the plating absorbs a hit. */
    private void playRicochet(DamageSource source) {
        // At most one ricochet effect every three ticks, so rapid small hits do not flood sound
        // and particles.
        if (this.f_19797_ - this.lastRicochetTick < 3) {
            return;
        }
        this.lastRicochetTick = this.f_19797_;
        // With no source position the aim point is the hull centre three blocks above the feet;
        // otherwise the effect sits 1.5 blocks from that centre toward the source.
        Vec3 at = source.m_7270_() != null ? source.m_7270_() : this.m_20182_().m_82520_(0, 3.0, 0);
        Vec3 hit = this.m_20182_().m_82520_(0, 3.0, 0).m_82549_(
                at.m_82546_(this.m_20182_().m_82520_(0, 3.0, 0)).m_82541_().m_82490_(1.5));
        this.m_9236_().m_6263_(null, hit.f_82479_, hit.f_82480_, hit.f_82481_,
                SoundEvents.f_12346_, SoundSource.HOSTILE, 0.6f, 1.6f + this.f_19796_.m_188501_() * 0.3f);
        if (this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_175830_,
                    hit.f_82479_, hit.f_82480_, hit.f_82481_, 6, 0.2, 0.2, 0.2, 0.15);
        }
    }

    // ---- jump (manual only) ----

    /**
     * Jump: a hard burst of vertical momentum that keeps horizontal speed.
     * Costs {@link #JUMP_COST} dash charge and only works on the ground.
     */
    public void performJump() {
        // Works only on the ground and with at least JUMP_COST charge; 30 charge leaves 5 after a
        // jump, while 24 refuses.
        if (!this.m_20096_() || this.getDashCharge() < JUMP_COST) {
            return;
        }
        this.setDashCharge(this.getDashCharge() - JUMP_COST);
        Vec3 velocity = this.m_20184_();
        // Horizontal speed is boosted by 20% and vertical speed is set to 1.25 outright, replacing
        // any current vertical motion.
        this.m_20334_(velocity.f_82479_ * 1.2, 1.25, velocity.f_82481_ * 1.2);
        this.f_19812_ = true;
        this.f_19864_ = true;
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_DASH.get(), SoundSource.PLAYERS, 2.2f, 0.8f);
        this.m_9236_().m_7605_(this, EVENT_JUMP);
    }

    /** Rendered nozzle offsets from the previous frame, written by the
     * renderer and consumed at particle-spawn time so flame particles emit from
     * the same point as the flame mesh. Stale after 5 ticks. */
    private Vec3[] renderedJetNozzles;
    private int renderedJetNozzlesTick;

    /**
     * Stores both nozzle offsets relative to the entity position with the current tick;
     * spawnFlightParticles uses them only while fewer than five ticks old.
     */
    public void setRenderedJetNozzles(Vec3 left, Vec3 right) {
        this.renderedJetNozzles = new Vec3[] { left, right };
        this.renderedJetNozzlesTick = this.f_19797_;
    }

    private void spawnFlightParticles() {
        TitanFlightModule flight = getFlightModule();
        // Nothing to emit without a module. This is called only from the client branch of the
        // tick.
        if (flight == TitanFlightModule.NONE) {
            return;
        }
        // Builds a horizontal basis from the head yaw: forward (fx, fz), right (rx, rz) and back
        // (bx, bz). Each table row gives offsets along right, back and, for rotors, height.
        float yawRad = this.m_146908_() * 0.017453292f;
        double fx = -Math.sin(yawRad), fz = Math.cos(yawRad);
        double rx = -Math.cos(yawRad), rz = -Math.sin(yawRad);
        double bx = -fx, bz = -fz;
        double eyeY = getTitanClass().getCockpitEyeY(false);
        // Rotor and turbine heights hang off the standing cockpit eye height, even while kneeling.
        double mountCenterY = this.m_20186_() + eyeY + 0.95;
        if (flight == TitanFlightModule.DRONE_LIFTER) {
            // Four rotors: a near pair 1.73 to the sides and 1.55 back, and a higher pair 1.85 out
            // and 2.0 back.
            double[][] rotors = { {-1.73, 1.55, 0.45}, {1.73, 1.55, 0.45}, {-1.85, 2.0, 0.1}, {1.85, 2.0, 0.1} };
            for (double[] r : rotors) {
                double px = this.m_20185_() + rx * r[0] + bx * r[1];
                double py = mountCenterY + r[2];
                double pz = this.m_20189_() + rz * r[0] + bz * r[1];
                // Downwash under each rotor
                this.m_9236_().m_7106_(ParticleTypes.f_123796_,
                        px + (this.f_19796_.m_188500_() - 0.5) * 0.25, py, pz + (this.f_19796_.m_188500_() - 0.5) * 0.25,
                        (this.f_19796_.m_188500_() - 0.5) * 0.08, -0.55, (this.f_19796_.m_188500_() - 0.5) * 0.08);
            }
        } else if (flight == TitanFlightModule.ROCKET_JETPACK) {
            // The class nozzle array is read as side offset, height, back offset; the two nozzles
            // are mirror images across the centreline.
            double[] nozzle = getTitanClass().getJetpackNozzle();
            double nozzleY = this.m_20186_() + nozzle[1];
            double[][] nozzles = { {-nozzle[0], nozzle[2]}, {nozzle[0], nozzle[2]} };
            boolean rendered = this.renderedJetNozzles != null && this.f_19797_ - this.renderedJetNozzlesTick < 5;
            for (int i = 0; i < nozzles.length; i++) {
                double[] nz = nozzles[i];
                double px = this.m_20185_() + rx * nz[0] + bx * nz[1];
                double py = nozzleY;
                double pz = this.m_20189_() + rz * nz[0] + bz * nz[1];
                // Fresh renderer positions replace the computed ones so the flame particles start
                // where the rendered flame mesh is.
                if (rendered) {
                    px = this.m_20185_() + this.renderedJetNozzles[i].f_82479_;
                    py = this.m_20186_() + this.renderedJetNozzles[i].f_82480_;
                    pz = this.m_20189_() + this.renderedJetNozzles[i].f_82481_;
                }
                // Two exhaust layers per nozzle
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        px + (this.f_19796_.m_188500_() - 0.5) * 0.18, py, pz + (this.f_19796_.m_188500_() - 0.5) * 0.18,
                        (this.f_19796_.m_188500_() - 0.5) * 0.04, -0.65, (this.f_19796_.m_188500_() - 0.5) * 0.04);
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        px + (this.f_19796_.m_188500_() - 0.5) * 0.15, py - 0.15, pz + (this.f_19796_.m_188500_() - 0.5) * 0.15,
                        (this.f_19796_.m_188500_() - 0.5) * 0.04, -0.5, (this.f_19796_.m_188500_() - 0.5) * 0.04);
            }
        } else if (flight == TitanFlightModule.VTOL_GLIDE) {
            // Two turbines sit 1.45 to each side and 1.35 back, slightly below the mount centre;
            // their exhaust moves backward as well as down.
            double turbineY = mountCenterY - 0.2;
            double[][] turbines = { {-1.45, 1.35}, {1.45, 1.35} };
            for (double[] t : turbines) {
                double px = this.m_20185_() + rx * t[0] + bx * t[1];
                double py = turbineY;
                double pz = this.m_20189_() + rz * t[0] + bz * t[1];
                // Exhaust angled back from each turbine
                this.m_9236_().m_7106_(ParticleTypes.f_123745_,
                        px + (this.f_19796_.m_188500_() - 0.5) * 0.15, py, pz + (this.f_19796_.m_188500_() - 0.5) * 0.15,
                        bx * 0.25 + (this.f_19796_.m_188500_() - 0.5) * 0.05, -0.25, bz * 0.25 + (this.f_19796_.m_188500_() - 0.5) * 0.05);
                this.m_9236_().m_7106_(ParticleTypes.f_123762_,
                        px, py - 0.05, pz, bx * 0.2, -0.2, bz * 0.2);
            }
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Returns false for every distance and multiplier without applying anything.
        return false;
    }

    @Override
    protected float m_5632_(float yRot, float amount) {
        // While unridden or kneeling, the superclass rotation applies and the leg state is marked
        // stale.
        if (this.m_6688_() == null || isKneeling()) {
            // Unridden or kneeling: default body rotation.
            this.legYawValid = false;
            return super.m_5632_(yRot, amount);
        }

        // Heavy body: the legs turn toward the heading at a bounded rate and
        // never lag more than 55 degrees behind it.
        float target = this.m_146908_();
        if (!this.legYawValid) {
            this.legYaw = target;
            this.legYawValid = true;
        }
        // Wrapped difference between heading and leg yaw. For heading 100 and leg yaw 30 the
        // difference is 70, beyond 55, so leg yaw first jumps to 45.
        float diff = Mth.m_14177_(target - this.legYaw);
        if (Math.abs(diff) > 55.0f) {
            this.legYaw = target - Math.signum(diff) * 55.0f;
            diff = Math.signum(diff) * 55.0f;
        }
        // Standing legs turn slowly; moving legs follow faster.
        float turnRate = this.gait == Gait.IDLE ? 4.5F : 9.0F;
        this.legYaw += Mth.m_14036_(diff, -turnRate, turnRate);

        // The leg yaw becomes the body yaw used for dismount placement and foot sampling, while
        // the heading becomes the head yaw.
        this.f_20883_ = this.legYaw;
        this.f_20885_ = target;
        return amount;
    }

    /**
     * Each getter blends the previous-tick and current values by the partial tick so the renderer
     * moves smoothly between ticks.
     */
    public float getProceduralWeight(float partial) { return Mth.m_14179_(partial, this.proceduralWeightO, this.proceduralWeight); }
    public float getLeanForward(float partial) { return Mth.m_14179_(partial, this.leanForwardO, this.leanForward); }
    public float getLeanSide(float partial) { return Mth.m_14179_(partial, this.leanSideO, this.leanSide); }
    public float getLowerBlend(float partial) { return Mth.m_14179_(partial, this.lowerBlendO, this.lowerBlend); }

    /** Total vertical render offset: queued step transitions plus the gait
     * foot-sink lift. */
    public float getStepOffset(float partial) {
        // Sum of the step-snap offset and the gait lift; positionRider adds the same two values on
        // the client so the pilot moves with the hull.
        return Mth.m_14179_(partial, this.stepOffsetO, this.stepOffset)
                + Mth.m_14179_(partial, this.gaitLiftO, this.gaitLift);
    }
    /** Torso drop so the planted leg bends (≤ 0). */
    public float getPelvisDrop(float partial) {
        // Scaled by the IK weight, so the pelvis stays level whenever foot IK is off.
        return Mth.m_14179_(partial, this.pelvisDropO, this.pelvisDrop) * Mth.m_14179_(partial, this.ikWeightO, this.ikWeight);
    }
    /** Per-foot compensating lift so the grounded leg reaches the block (≥ 0). */
    public float getLegLift(boolean left, float partial) {
        float weight = Mth.m_14179_(partial, this.ikWeightO, this.ikWeight);
        float raw = left ? Mth.m_14179_(partial, this.legLiftLeftO, this.legLiftLeft)
                : Mth.m_14179_(partial, this.legLiftRightO, this.legLiftRight);
        // Zero whenever the IK weight is zero, even if a raw lift is still held.
        return raw * weight;
    }

    /** Highest collision surface under (x, z) within 2.5 blocks of the feet,
     * relative to the mech's feet (0 = flat ground, negative = below). */
    private float groundHeightAt(double x, double z) {
        // Searches top to bottom from 2.5 above to 2.5 below the feet and returns the first
        // non-empty collision shape's top relative to the feet, so a block overhead inside that
        // band is found before the floor.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int top = Mth.m_14107_(this.m_20186_() + 2.5);
        int bottom = Mth.m_14107_(this.m_20186_() - 2.5);
        for (int y = top; y >= bottom; y--) {
            pos.m_122178_(Mth.m_14107_(x), y, Mth.m_14107_(z));
            net.minecraft.world.phys.shapes.VoxelShape shape = this.m_9236_().m_8055_(pos)
                    .m_60812_(this.m_9236_(), pos);
            if (!shape.m_83281_()) {
                // For feet at Y 64.0 over a bottom slab at block 64, this returns 0.5; a full
                // block one lower returns 0.
                return (float) (y + shape.m_83297_(net.minecraft.core.Direction.Axis.Y) - this.m_20186_());
            }
        }
        // Nothing solid in the five-block band reads as 2.5 below the feet, which the caller's
        // clamp reduces to -1.25.
        return -2.5f;
    }

    private void updateClientTerrain() {
        // The previous value is captured before this tick's changes so interpolation blends across
        // them.
        this.stepOffsetO = this.stepOffset;
        double dy = this.m_20186_() - this.f_19855_;
        // A vertical move between 0.3 and 2.6 blocks while grounded on both this tick and the last
        // counts as a step; smaller motion is ignored and larger drops are falls.
        if (this.m_20096_() && this.wasOnGround && Math.abs(dy) > 0.3 && Math.abs(dy) < 2.6) {
            // Queue an instant snap, then ease it away: the hull steps up/down
            // over several ticks instead of teleporting a full block at a time.
            this.stepOffset -= (float) dy;
        }
        // A one-block step queues -1, which decays to -0.6 in the same tick, then -0.36, and so
        // on; it is zeroed about ten ticks later once under 0.01.
        this.stepOffset *= 0.6f;
        if (Math.abs(this.stepOffset) < 0.01f) {
            this.stepOffset = 0;
        }

        // Gait-dependent body offset from the class's foot sink.
        this.gaitLiftO = this.gaitLift;
        float footSink = 0f;
        if (this.m_20096_() && !this.isKneeling()) {
            footSink = switch (this.gait) {
                case WALK -> getTitanClass().getFootSink(false);
                case RUN -> getTitanClass().getFootSink(true);
                default -> 0f;
            };
        }
        // Closes 20% of the gap to the gait's foot sink each tick; airborne or kneeling titans
        // ease back to zero.
        this.gaitLift += (footSink - this.gaitLift) * 0.20f;

        // Blend for the lowered-weapon pose.
        this.lowerBlendO = this.lowerBlend;
        // The lowered pose needs the lowered flag, a fitted weapon, no firing and no kneel; any of
        // these failing eases the blend back to 0.
        boolean lowered = this.isWeaponLowered() && this.hasWeapon()
                && !this.isFiringWeapon() && !this.isKneeling();
        this.lowerBlend = Mth.m_14121_(this.lowerBlend, lowered ? 1f : 0f, 0.12f);

        // Foot IK only while standing idle on the ground.
        this.ikWeightO = this.ikWeight;
        this.pelvisDropO = this.pelvisDrop;
        this.legLiftLeftO = this.legLiftLeft;
        this.legLiftRightO = this.legLiftRight;
        // IK is wanted only when grounded, standing, idle and not in the dropping state.
        boolean planted = this.m_20096_() && !this.isKneeling()
                && this.gait == Gait.IDLE && getMechState() != MechState.DROPPING;
            // Hold off across landings so IK doesn't snap during the settle.
            if (!this.m_20096_()) {
                // Any airborne tick resets the hold to 10, so IK stays off for ten grounded ticks
                // after landing.
                this.ikHoldTicks = 10;
            } else if (this.ikHoldTicks > 0) {
                this.ikHoldTicks--;
            }
            // Smooth on/off so the legs don't snap.
            this.ikWeight = (!this.m_20096_() || this.ikHoldTicks > 0)
                    ? 0f : Mth.m_14121_(this.ikWeight, planted ? 1f : 0f, 0.15f);
        // Sample every other tick unless IK is active; smoothing hides the cadence.
        if (this.f_19797_ % 2 == 0 || this.ikWeight > 0f) {
            float yawRad = this.f_20883_ * 0.017453292f;
            double rx = -Math.cos(yawRad), rz = -Math.sin(yawRad);
            // Ground height under each foot.
            float right = groundHeightAt(this.m_20185_() + rx * 1.1, this.m_20189_() + rz * 1.1);
            float left = groundHeightAt(this.m_20185_() - rx * 1.1, this.m_20189_() - rz * 1.1);
            // Clamp so cliffs and walls don't pull the legs too far.
            right = Mth.m_14036_(right, -1.25f, 0.6f);
            left = Mth.m_14036_(left, -1.25f, 0.6f);
            // The pelvis follows the LOWER foot.
            float drop = Math.min(0f, Math.min(left, right));
            // All three values close 30% of the gap per sampled tick.
            this.pelvisDrop += (drop - this.pelvisDrop) * 0.3f;
            this.legLiftLeft += (left - drop - this.legLiftLeft) * 0.3f;
            this.legLiftRight += (right - drop - this.legLiftRight) * 0.3f;
        }
    }

    private void updateClientMotionFx() {
        this.proceduralWeightO = this.proceduralWeight;
        boolean live = !this.isKneeling() && !this.isBoarding()
                && getMechState() != MechState.DROPPING;
        // Procedural motion fades in or out by 0.08 per tick, so it fully engages about 13 ticks
        // after standing up.
        this.proceduralWeight = Mth.m_14121_(this.proceduralWeight, live ? 1f : 0f, 0.08f);

        // Reaction lean: the mech leans against acceleration like heavy machinery.
        double accel = this.observedSpeed - this.lastSpeed;
        this.lastSpeed = this.observedSpeed;
        // Turn is the wrapped change in body yaw since the last tick, which feeds the side lean.
        float turn = Mth.m_14177_(this.f_20883_ - this.f_20884_);
        this.leanForwardO = this.leanForward;
        this.leanSideO = this.leanSide;
        // Steady motion at 4 blocks per second targets -2.4. Speeding up by 1 per tick targets
        // -7.4. Slowing from 4 to 2 targets -(1.2 - 10) = 8.8, clamped to 6, so the hull rocks
        // back when braking.
        float fwdTarget = (float) Mth.m_14008_(
                -(this.observedSpeed * 0.6 + accel * 5.0), -10.0, 6.0);
        // Side lean is 0.9 degrees per degree of turn, capped at 8 either way.
        float sideTarget = Mth.m_14036_(turn * 0.9f, -8.0f, 8.0f);
        this.leanForward += (fwdTarget - this.leanForward) * 0.15f;
        this.leanSide += (sideTarget - this.leanSide) * 0.15f;

        boolean grounded = this.m_20096_();
        if (!grounded) {
            this.airTicks++;
        }
        // Only a landing after more than 8 airborne ticks fires the effect; strength is airTicks /
        // 25 capped at 1, so 15 ticks gives 0.6. The check runs before airTicks is reset.
        if (grounded && !this.wasOnGround && this.airTicks > 8) {
            TitanClientEffects.onLanding(this, Math.min(1f, this.airTicks / 25f));
        }
        if (grounded) {
            this.airTicks = 0;
        }
        this.wasOnGround = grounded;

        // Thruster effects while ridden or dashing.
        if (this.m_20160_() || this.dashAnimTicks > 0) {
            TitanClientEffects.thrusterTick(this,
                    this.dashAnimTicks > 0,
                    !grounded && this.airTicks > 1,
                    this.gait == Gait.RUN);
        }
    }

    private void updateClientGait() {
        // Horizontal distance moved since the previous tick; 0.15 blocks per tick is 3 blocks per
        // second.
        double dx = this.m_20185_() - this.f_19854_;
        double dz = this.m_20189_() - this.f_19856_;
        // Multiply by 20 to compute speed in blocks/second.
        double speed = Math.sqrt(dx * dx + dz * dz) * 20.0;
        this.observedSpeed += (speed - this.observedSpeed) * 0.35;

        // Lingering burst counts: it outlives the position-change window.
        if (this.dashAnimTicks > 0) {
            this.dashAnimTicks--;
            this.gait = Gait.DASH;
            return;
        }
        // Airborne arcs are dash-class motion even when horizontal speed is zero.
        if (!this.m_20096_() && this.airTicks > 4 && this.m_20160_()) {
            this.gait = Gait.DASH;
            return;
        }

        TitanClass c = getTitanClass();
        double walk = c.getWalkSpeed() * 20.0;
        double run = c.getRunSpeed() * 20.0;
        // With walk 2 and run 4 blocks per second, the run threshold is 3. Entering RUN needs more
        // than 3.3, leaving it needs less than 2.4, and IDLE needs under 0.9 to start moving but
        // under 0.5 to stop.
        double runThreshold = (walk + run) * 0.5;
        // Hysteresis on the move and run thresholds keeps the gait from flickering.
        double moveThreshold = this.gait == Gait.IDLE ? 0.9 : 0.5;
        // An airborne titan slower than half its walk speed is treated as idle.
        if (observedSpeed < moveThreshold || (!this.m_20096_() && observedSpeed < walk * 0.5)) this.gait = Gait.IDLE;
        else if (observedSpeed > (this.gait == Gait.RUN ? runThreshold - 0.6 : runThreshold + 0.3)) this.gait = Gait.RUN;
        else this.gait = Gait.WALK;
    }

    /** Animation playback speed for the current gait. */
    public double getLocomotionPlayback() {
        // DASH and IDLE play at normal speed; only walking and running use the class playback
        // rates.
        return switch (this.gait) {
            case WALK -> getTitanClass().getWalkPlayback();
            case RUN -> getTitanClass().getRunPlayback();
            default -> 1.0;
        };
    }


    @Override
    public void m_7822_(byte id) {
        if (id == EVENT_DASH) {
            // Mirrors the server's timers on the client: 14 dash ticks, and the same 46 or
            // BOARDING_TICKS boarding length the server chose, based on the client's kneel state.
            this.dashAnimTicks = 14;
        } else if (id == EVENT_EMBARK) {
            this.boardingTicks = this.isKneeling() ? 46 : BOARDING_TICKS;
        }
        // Every id in this range goes to TitanClientEffects on the client distribution only; ids
        // outside it reach the superclass.
        if (id >= EVENT_MELEE_IMPACT && id <= EVENT_EJECT) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TitanClientEffects.onEntityEvent(this, id));
        } else {
            super.m_7822_(id);
        }
    }

    /** Muzzle origin for weapon modules: ahead of and right of the body. */
    public Vec3 getMuzzlePosition() {
        float yawRad = this.m_146908_() * 0.017453292f;
        double fx = -Math.sin(yawRad);
        double fz = Math.cos(yawRad);
        double rx = -Math.cos(yawRad);
        double rz = -Math.sin(yawRad);
        // The muzzle sits 2.6 ahead, 1.5 to the right, and 4.1 up when standing or 2.6 up when
        // kneeling, all from the head yaw.
        double up = isKneeling() ? 2.6 : 4.1;
        return new Vec3(this.m_20185_() + fx * 2.6 + rx * 1.5,
                this.m_20186_() + up,
                this.m_20189_() + fz * 2.6 + rz * 1.5);
    }

    @Override
    public void m_8119_() {
        // Superclass ticking, including movement, runs before any of the timers below.
        super.m_8119_();

        // These countdowns run on both sides, so client copies of the timers expire in step with
        // the server.
        if (this.firingCooldown > 0) this.firingCooldown--;
        if (this.meleeCooldown > 0) this.meleeCooldown--;
        if (this.boardingTicks > 0) this.boardingTicks--;
        // The salute timer is decremented right here each tick; the synced value carries it to
        // clients.
        int salute = this.f_19804_.m_135370_(DATA_SALUTE_TICKS);
        if (salute > 0) {
            this.f_19804_.m_135381_(DATA_SALUTE_TICKS, salute - 1);
        }

        // Ease the rider between the kneeling and standing cockpit positions.
        float targetStand = this.isKneeling() ? 0f : 1f;
        // The blend moves by 1/26 per tick toward the kneel target.
        this.standBlend = Mth.m_14121_(this.standBlend, targetStand, 1f / 26f);

        if (this.m_9236_().f_46443_) {
            // Gait must be computed first, because terrain IK reads the gait and motion effects
            // read observedSpeed.
            updateClientGait();
            updateClientTerrain();
            updateClientMotionFx();
            // Flight particles appear while thrusting, or when airborne and ridden with a module.
            if (hasFlightModule() && (isFlying() || !this.m_20096_() && this.m_20160_())) {
                spawnFlightParticles();
            }
        } else {
            // Pre-decrement: a pending value of 0 resolves on the next tick, and -1 means nothing
            // is pending.
            if (this.pendingMeleeTicks >= 0 && --this.pendingMeleeTicks < 0) {
                resolveMeleeHit();
            }
            // The weapon, flight module and eject sequence are all advanced only on the server.
            tickWeaponSystems();
            tickFlightSystems();
            tickEjectSequence();
            // Kneeling embark: stand up once the boarding countdown reaches the marker.
            if (this.boardingTicks == this.standUpAtTick) {
                this.standUpAtTick = -1;
                // Stands up only if still sitting and still ridden; otherwise the marker is just
                // cleared.
                if (this.isSitting() && this.m_20160_()) {
                    doToggleKneel();
                }
            }
            // A landed, unridden titan settles into the kneeling pose.
            if (getMechState() == MechState.LANDED && !this.m_20160_() && !this.isSitting()) {
                this.setSitting(true);
            }
        }

        // The flags are cleared on the tick the timer reaches zero, not one tick later.
        if (this.fireAnimTimer > 0) {
            this.fireAnimTimer--;
            if (this.fireAnimTimer == 0) {
                this.f_19804_.m_135381_(DATA_IS_FIRING, false);
            }
        }
        if (this.meleeAnimTimer > 0) {
            this.meleeAnimTimer--;
            if (this.meleeAnimTimer == 0) {
                this.f_19804_.m_135381_(DATA_IS_MELEEING, false);
            }
        }

        if (!this.m_9236_().f_46443_) {
            TitanFlightModule flight = getFlightModule();
            if (flight != TitanFlightModule.NONE) {
                // Thrust counts as active when the flying flag is set, or when ridden and airborne
                // even without thrusting.
                boolean activeThrust = isFlying() || !this.m_20096_() && this.m_20160_();
                if (activeThrust) {
                    // Full module drain while flying and 40% while merely airborne, both scaled by
                    // class weight. A drain of 1.0 with weight 1.5 costs 1.5 charge per tick while
                    // flying.
                    float drain = (isFlying() ? flight.getEnergyDrain() : flight.getEnergyDrain() * 0.4f)
                            * getTitanClass().getWeightMultiplier();
                    float currentCharge = this.getDashCharge();
                    // Charge below one tick's drain triggers the battery path instead of a partial
                    // draw.
                    if (currentCharge >= drain) {
                        this.setDashCharge(currentCharge - drain);
                    } else {
                        ItemStack batteryStack = this.titanInventory.m_8020_(TitanMenu.BATTERY_SLOT);
                        // A charged battery is swapped for an empty one of the same count, and
                        // charge refills to 100.
                        if (!batteryStack.m_41619_() && batteryStack.m_41720_() instanceof TitanBatteryItem && !batteryStack.m_150930_(ModItems.EMPTY_BATTERY.get())) {
                            this.titanInventory.m_6836_(TitanMenu.BATTERY_SLOT, new ItemStack(ModItems.EMPTY_BATTERY.get(), batteryStack.m_41613_()));
                            this.setDashCharge(100.0f);
                            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_GET_BATTERY.get(), SoundSource.PLAYERS, 1.5f, 1.0f);
                            if (this.m_146895_() instanceof Player p) {
                                p.m_213846_(Component.m_237115_("message.ralverio.flight_battery_swapped"));
                            }
                        } else {
                            // With no charged battery, charge is zeroed and thrust cut; the
                            // warning repeats every 40 ticks only while a player rides.
                            this.setDashCharge(0.0f);
                            if (this.isFlying()) {
                                this.setFlightThrust(false);
                            }
                            if (this.f_19797_ % 40 == 0 && this.m_146895_() instanceof Player p) {
                                p.m_5661_(Component.m_237115_("message.ralverio.flight_battery_depleted"), true);
                                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0f, 0.7f);
                            }
                        }
                    }
                }
            }

            // Every 20 ticks, a charged battery is consumed automatically whenever the shield is
            // below maximum or core charge below 100, independently of the flight battery swap.
            if (this.f_19797_ % 20 == 0) {
                ItemStack batteryStack = this.titanInventory.m_8020_(TitanMenu.BATTERY_SLOT);
                if (!batteryStack.m_41619_() && batteryStack.m_41720_() instanceof TitanBatteryItem && !batteryStack.m_150930_(ModItems.EMPTY_BATTERY.get())) {
                    if (this.getShield() < this.getMaxShield() || this.getCoreCharge() < 100.0f) {
                        // A single battery restores the full shield and adds 30 core charge.
                        this.setShield(this.getMaxShield());
                        this.addCoreCharge(30.0f);
                        this.titanInventory.m_6836_(TitanMenu.BATTERY_SLOT, new ItemStack(ModItems.EMPTY_BATTERY.get(), batteryStack.m_41613_()));
                        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_GET_BATTERY.get(), SoundSource.PLAYERS, 1.5f, 1.0f);
                        
                        if (this.m_146895_() instanceof Player p) {
                            p.m_213846_(Component.m_237110_("message.ralverio.battery_recharged", getTitanClass().getDisplayName()));
                        }
                    }
                }
            }

            // Every 4 ticks, while ridden or while auto-following a path, and only if colliding
            // horizontally or moving faster than 0.2 blocks per tick horizontally.
            if (this.f_19797_ % 4 == 0 && (this.m_20160_() || !this.m_21573_().m_26571_())) {
                if (this.f_19862_ || this.m_20184_().m_165925_() > 0.04) {
                    // The box is the hull widened by 0.1 on X and Z; vertically it covers only
                    // from the feet up to 2.5 blocks.
                    net.minecraft.world.phys.AABB box = this.m_20191_().m_82377_(0.1, 0.0, 0.1);
                    int minX = Mth.m_14107_(box.f_82288_);
                    int maxX = Mth.m_14107_(box.f_82291_);
                    int minY = Mth.m_14107_(box.f_82289_);
                    int maxY = Mth.m_14107_(box.f_82289_ + 2.5);
                    int minZ = Mth.m_14107_(box.f_82290_);
                    int maxZ = Mth.m_14107_(box.f_82293_);

                    BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
                    for (int x = minX; x <= maxX; x++) {
                        for (int y = minY; y <= maxY; y++) {
                            for (int z = minZ; z <= maxZ; z++) {
                                mpos.m_122178_(x, y, z);
                                BlockState bs = this.m_9236_().m_8055_(mpos);
                                if (!bs.m_60795_()) {
                                    // Clear natural foliage (leaves that are not persistent) and soft plants
                                    boolean isNaturalLeaves = bs.m_60734_() instanceof net.minecraft.world.level.block.LeavesBlock 
                                            && bs.m_61138_(net.minecraft.world.level.block.LeavesBlock.f_54419_) 
                                            && !bs.m_61143_(net.minecraft.world.level.block.LeavesBlock.f_54419_);
                                    
                                    boolean isSoftFoliage = bs.m_60734_() instanceof net.minecraft.world.level.block.BushBlock
                                            || bs.m_60734_() instanceof net.minecraft.world.level.block.VineBlock
                                            || bs.m_204336_(net.minecraft.tags.BlockTags.f_13041_);
                                    
                                    // Matching blocks are broken with the drop flag false; a
                                    // quarter of them play a sound.
                                    if (isNaturalLeaves || isSoftFoliage) {
                                        this.m_9236_().m_46961_(mpos, false);
                                        if (this.f_19796_.m_188501_() < 0.25f) {
                                            this.m_9236_().m_5594_(null, mpos, SoundEvents.f_11988_, SoundSource.BLOCKS, 0.8f, 1.0f);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Every 5 ticks, only while unridden and auto-following. The probe follows horizontal
            // velocity when moving, otherwise the look direction, 2 blocks ahead.
            if (this.f_19797_ % 5 == 0 && !this.m_20160_() && !this.m_21573_().m_26571_()) {
                Vec3 navDir = this.m_20184_().m_165925_() > 0.001 ? this.m_20184_() : this.m_20154_();
                TerrainHazard hazard = scanTerrainHazardAhead(navDir, 2.0);
                if (hazard != TerrainHazard.NONE) {
                    // A hazard stops navigation, enters standby and notifies the owner with the
                    // block position, if the owner is online in this level.
                    this.m_21573_().m_26573_();
                    this.setStandbyMode(true);
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 1.5f, 0.5f);
                    String ownerUUID = this.getOwnerUUID();
                    if (!ownerUUID.isEmpty()) {
                        try {
                            Player owner = this.m_9236_().m_46003_(java.util.UUID.fromString(ownerUUID));
                            if (owner != null) {
                                owner.m_213846_(Component.m_237110_(
                                    hazard == TerrainHazard.LAVA ? "message.ralverio.hazard_lava" : "message.ralverio.hazard_cliff", 
                                    getTitanClass().getDisplayName(), this.m_20183_().m_123341_(), this.m_20183_().m_123342_(), this.m_20183_().m_123343_()));
                            }
                        } catch (Exception ignored) {}
                    }
                }
            }

            if (this.f_19797_ % 5 == 0 && !this.m_20160_() && !this.m_21573_().m_26571_()) {
                // Less than 0.2 blocks of movement over five ticks counts as stalled; any real
                // progress resets the anchor and the counter.
                if (this.m_20182_().m_82557_(this.lastNavPos) < 0.04) {
                    this.navStuckTicks += 5;
                    if (this.navStuckTicks > 60) {
                        this.m_21573_().m_26573_();
                        this.navStuckTicks = 0;
                        this.setStandbyMode(true);
                        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 1.5f, 0.6f);
                        String ownerUUID = this.getOwnerUUID();
                        if (!ownerUUID.isEmpty()) {
                            try {
                                Player owner = this.m_9236_().m_46003_(java.util.UUID.fromString(ownerUUID));
                                if (owner != null) {
                                    owner.m_213846_(Component.m_237110_("message.ralverio.path_obstructed", 
                                        getTitanClass().getDisplayName(), this.m_20183_().m_123341_(), this.m_20183_().m_123342_(), this.m_20183_().m_123343_()));
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                } else {
                    this.lastNavPos = this.m_20182_();
                    this.navStuckTicks = 0;
                }
            }
        }
    }

    /** True while the weapon is put away: kneeling (outside boarding),
     * meleeing or saluting. */
    public boolean isWeaponStowed() {
        // Precedence groups this as kneeling-but-not-boarding, or meleeing, or saluting; while
        // boarding a kneeling titan does not stow its weapon.
        return this.isKneeling() && !this.isBoarding()
                || this.f_19804_.m_135370_(DATA_IS_MELEEING)
                || this.isSaluting();
    }

    /**
     * Heavy melee swing. Animation and sound start immediately; damage lands
     * a few ticks later in {@link #resolveMeleeHit()}.
     */
    public boolean performMeleeAttack(Player pilot) {
        // Refused while sitting, boarding or cooling down; false tells the caller nothing
        // happened.
        if (this.isSitting() || this.isBoarding()) {
            return false;
        }
        if (this.meleeCooldown > 0) {
            return false;
        }
        boolean ronin = getTitanClass() == TitanClass.RONIN;
        // The cooldown is set on whichever side calls, while the swing itself only starts on the
        // server.
        this.meleeCooldown = ronin ? 16 : 22;
        if (!this.m_9236_().f_46443_) {
            // Ronin in overdrive picks one of the melee_core_1..3 swings at random.
            this.f_19804_.m_135381_(DATA_IS_MELEEING, true);
            this.meleeAnimTimer = ronin ? 20 : 16;
            // Overdrive Ronin picks one of its three registered overdrive clips, which
            // registerControllers adds only for Ronin.
            String clip = ronin && this.isOverdriveActive()
                    ? "melee_core_" + (1 + this.f_19796_.m_188503_(3))
                    : "melee";
            this.triggerAnim("arms", clip);
            this.m_9236_().m_7605_(this, EVENT_MELEE_SWING);
            if (ronin) {
                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.RONIN_SWORD.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
            } else {
                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.TITAN_MELEE.get(), SoundSource.PLAYERS, 2.0F, 0.9F);
            }
            // Ticks until the hit lands.
            this.pendingMeleeTicks = ronin ? 6 : 7;
        }
        return true;
    }

    /** Melee contact: a short forward lunge, then damage and knockback to
     * everything in the strike box ahead. Scorch also sets targets on fire. */
    private void resolveMeleeHit() {
        // The controlling passenger is excluded from the targets so the pilot cannot hit
        // themselves.
        Entity pilotEntity = this.m_6688_();
        boolean ronin = getTitanClass() == TitanClass.RONIN;
        float yawRad = this.m_146908_() * 0.017453292f;
        // Horizontal facing direction.
        Vec3 forward = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad));
        // The lunge adds 0.35 forward speed, only when grounded.
        if (this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82549_(forward.m_82490_(0.35)));
            this.f_19812_ = true;
        }

        double reach = ronin ? 4.0 : 3.2;
        // The box centre is 2.5 up and reach ahead. Ronin's box reaches 4 ahead and spans 6 by 5
        // by 6 blocks; other classes use 3.2 and 4.8 by 5 by 4.8.
        Vec3 strikePos = this.m_20182_().m_82520_(0, 2.5, 0).m_82549_(forward.m_82490_(reach));
        double half = ronin ? 3.0 : 2.4;
        net.minecraft.world.phys.AABB strikeBox = new net.minecraft.world.phys.AABB(
                strikePos.f_82479_ - half, strikePos.f_82480_ - 2.5, strikePos.f_82481_ - half,
                strikePos.f_82479_ + half, strikePos.f_82480_ + 2.5, strikePos.f_82481_ + half);

        // Excludes this titan, its pilot, anything failing the m_7307_ check, and dead entities.
        java.util.List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, strikeBox,
                e -> e != this && e != pilotEntity && !this.m_7307_(e) && e.m_6084_());
        // Ronin deals 60, or 90 in overdrive; Scorch 45; every other class 38.
        float dmg = ronin ? (this.isOverdriveActive() ? 90.0f : 60.0f)
                : getTitanClass() == TitanClass.SCORCH ? 45.0f : 38.0f;
        boolean hit = false;
        for (LivingEntity target : targets) {
            target.m_6469_(this.m_269291_().m_269333_(this), dmg);
            target.m_147240_(ronin ? 1.2 : 1.8, -forward.f_82479_, -forward.f_82481_);
            if (getTitanClass() == TitanClass.SCORCH) {
                target.m_20254_(6);
            }
            hit = true;
        }
        if (hit) {
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ronin ? ModSounds.RONIN_SWORD_IMPACT.get() : ModSounds.TITAN_MELEE_IMPACT.get(),
                    SoundSource.PLAYERS, 2.2f, 1.0f);
            this.m_9236_().m_7605_(this, EVENT_MELEE_IMPACT);
            // Core charge rises by 4 once per swing that hits anything, however many targets.
            this.addCoreCharge(4.0f);
        }
    }

    private int pilotAimTick = -100;
    /** Maximum squared distance a client-reported aim point may lie from the titan. */
    private static final double PILOT_AIM_RANGE_SQ = 256.0 * 256.0;
    @Nullable
    private Vec3 pilotAim;

    /** The aim point the pilot's crosshair resolved to on the client. */
    public void setPilotAim(Vec3 aim) {
        if (aim.m_82557_(this.m_20182_()) < PILOT_AIM_RANGE_SQ) {
            this.pilotAim = aim;
            this.pilotAimTick = this.f_19797_;
        }
    }

    /**
     * Where rounds should fly: the client-reported aim when recent, else a
     * server-side ray cast of up to 96 blocks from the pilot's eyes
     * (entities included).
     */
    protected Vec3 computeAimPoint(Player pilot) {
        // A client aim counts as fresh for 6 ticks; older aim falls back to the server ray cast.
        if (this.pilotAim != null && this.f_19797_ - this.pilotAimTick <= 6) {
            return this.pilotAim;
        }
        double range = 96.0;
        Vec3 eye = pilot.m_146892_();
        Vec3 end = eye.m_82549_(pilot.m_20154_().m_82490_(range));
        // The ray stops at the first collider block, ignoring fluids; the end is pulled in to that
        // hit point.
        net.minecraft.world.phys.BlockHitResult blockHit = this.m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(
                eye, end, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, pilot));
        if (blockHit.m_6662_() != net.minecraft.world.phys.HitResult.Type.MISS) {
            end = blockHit.m_82450_();
        }
        // Entities along the shortened ray are searched inside its bounding box widened by 1
        // block, excluding this titan and the pilot; the entity's hit location wins over the block
        // point.
        net.minecraft.world.phys.EntityHitResult entityHit = net.minecraft.world.entity.projectile.ProjectileUtil.m_37304_(
                this.m_9236_(), pilot, eye, end,
                new net.minecraft.world.phys.AABB(eye, end).m_82400_(1.0),
                e -> e != this && e != pilot && e.m_6087_() && !e.m_5833_());
        return entityHit != null ? entityHit.m_82450_() : end;
    }

    public boolean isFiringWeapon() {
        return this.f_19804_.m_135370_(DATA_IS_FIRING);
    }

    private int lastTriggerTick = -100;
    /** Accumulates while the trigger is held; the weapon fires only once it
     * reaches the weapon's raise ticks. */
    private int raiseProgress = 0;

    @Nullable
    public TitanWeapon getActiveWeapon() {
        int id = this.f_19804_.m_135370_(DATA_WEAPON);
        // A negative stored id means no weapon and returns null.
        return id < 0 ? null : TitanWeapon.byOrdinal(id);
    }

    public boolean hasWeapon() {
        return this.f_19804_.m_135370_(DATA_WEAPON) >= 0;
    }

    public int getMagazine() {
        return this.f_19804_.m_135370_(DATA_MAGAZINE);
    }

    public int getReloadTicks() {
        return this.f_19804_.m_135370_(DATA_RELOAD_TICKS);
    }

    public boolean isReloading() {
        return getReloadTicks() > 0;
    }

    public boolean isWeaponLowered() {
        return this.f_19804_.m_135370_(DATA_WEAPON_LOWERED);
    }

    /** The weapon module currently seated in inventory slot 12, if any. */
    @Nullable
    private TitanWeapon installedWeapon() {
        ItemStack module = this.titanInventory.m_8020_(TitanMenu.WEAPON_SLOT);
        // Any item that is not a weapon module, including an empty slot, yields null.
        return module.m_41720_() instanceof TitanWeaponItem weaponItem ? weaponItem.getWeapon() : null;
    }

    /**
     * Server tick upkeep for the weapon: follows slot 12 installs and
     * uninstalls, advances reloads, and drifts the raise cycle back down once
     * the trigger stops being pulled.
     */
    private void tickWeaponSystems() {
        TitanWeapon installed = installedWeapon();
        // Compares weapon types, not item stacks, so swapping in another module of the same type
        // keeps the magazine and reload state.
        if (installed != getActiveWeapon()) {
            this.f_19804_.m_135381_(DATA_WEAPON, installed == null ? -1 : installed.ordinal());
            // Nothing fitted (or a different weapon): the magazine does not
            // come along for the ride.
            this.f_19804_.m_135381_(DATA_MAGAZINE, 0);
            this.f_19804_.m_135381_(DATA_RELOAD_TICKS, 0);
            this.raiseProgress = 0;
        }

        int reload = getReloadTicks();
        // Reloading only advances while a module is fitted; reaching zero fills the magazine to
        // the weapon's capacity.
        if (reload > 0 && installed != null) {
            this.f_19804_.m_135381_(DATA_RELOAD_TICKS, reload - 1);
            if (reload - 1 == 0) {
                this.f_19804_.m_135381_(DATA_MAGAZINE, getActiveWeapon().getMagazineSize());
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12011_, SoundSource.PLAYERS, 1.6f, 0.6f);
            }
        }

        // After 25 ticks without a trigger pull, raise progress falls by 2 per tick until zero.
        if (this.f_19797_ - this.lastTriggerTick > 25 && this.raiseProgress > 0) {
            this.raiseProgress = Math.max(0, this.raiseProgress - 2);
        }
    }

    /** The flight module currently seated in inventory slot 13, if any. */
    public TitanFlightModule installedFlightModule() {
        // Guards against a container too small to hold the flight slot.
        if (this.titanInventory.m_6643_() > TitanMenu.FLIGHT_SLOT) {
            ItemStack stack = this.titanInventory.m_8020_(TitanMenu.FLIGHT_SLOT);
            if (stack.m_41720_() instanceof com.ralverio.item.TitanFlightModuleItem flightItem) {
                return flightItem.getModule();
            }
        }
        return TitanFlightModule.NONE;
    }

    /** Follows module installs/uninstalls into the synced flight state. */
    private void tickFlightSystems() {
        TitanFlightModule installed = installedFlightModule();
        // Writes the synced module only on change, so an emptied slot turns the module off on the
        // next server tick.
        if (installed != getFlightModule()) {
            setFlightModule(installed);
        }
    }

    /** True when a charged battery is seated in the power-cell slot. */
    public boolean hasInstalledBattery() {
        ItemStack batteryStack = this.titanInventory.m_8020_(TitanMenu.BATTERY_SLOT);
        // Same battery test as the tick uses: present, a battery item, and not the empty battery.
        return !batteryStack.m_41619_() && batteryStack.m_41720_() instanceof TitanBatteryItem && !batteryStack.m_150930_(ModItems.EMPTY_BATTERY.get());
    }

    /** Rider toggle for the lowered weapon arm. */
    public void toggleWeaponLowered(Player pilot) {
        boolean lower = !isWeaponLowered();
        this.f_19804_.m_135381_(DATA_WEAPON_LOWERED, lower);
        // Both directions reset raise progress and drop the firing pose, so raising the arm by
        // toggle still requires the full raise time.
        this.raiseProgress = 0;
        this.f_19804_.m_135381_(DATA_IS_FIRING, false);
        this.fireAnimTimer = 0;
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 1.6f, lower ? 0.6f : 0.8f);
        pilot.m_5661_(Component.m_237115_(lower ? "message.ralverio.weapon_lowered"
                : "message.ralverio.weapon_raised"), true);
    }

    /**
     * Begins a reload: consumes a magazine from the titan inventory, falling
     * back to the pilot's inventory (free in creative), and plays the reload
     * animation.
     */
    public boolean startReload(Player pilot) {
        // Server only, and never while already reloading, sitting or boarding.
        if (this.m_9236_().f_46443_ || isReloading() || this.isSitting() || this.isBoarding()) {
            return false;
        }
        TitanWeapon weapon = getActiveWeapon();
        if (weapon == null) {
            pilot.m_5661_(Component.m_237115_("message.ralverio.no_weapon"), true);
            return false;
        }
        // A full magazine refuses silently without using ammo.
        if (getMagazine() >= weapon.getMagazineSize()) {
            return false;
        }
        // Players with the m_150110_ flag f_35937_ set skip ammo consumption; everyone else needs
        // a magazine or generic ammo.
        if (!pilot.m_150110_().f_35937_ && !consumeMagazine(pilot, weapon)) {
            pilot.m_5661_(Component.m_237110_("message.ralverio.no_magazine",
                    Component.m_237115_("item.ralverio.ammo_" + weapon.getId())), true);
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0f, 1.4f);
            return false;
        }
        // The reload length comes from the weapon; the firing pose is dropped so the reload clip
        // can play.
        this.f_19804_.m_135381_(DATA_RELOAD_TICKS, weapon.getReloadTicks());
        this.f_19804_.m_135381_(DATA_IS_FIRING, false);
        this.fireAnimTimer = 0;
        this.triggerAnim("arms", "reload");
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.ION_RELOAD.get(), SoundSource.PLAYERS, 1.8f, 1.0f);
        return true;
    }

    /** Pulls one compatible magazine from the titan inventory, then the pilot's
     * inventory. Returns false when none is available. */
    private boolean consumeMagazine(Player pilot, TitanWeapon weapon) {
        Container[] sources = new Container[]{this.titanInventory, pilot.m_150109_()};
        // Two passes: first only magazines for this exact weapon, then any generic ammo. Each pass
        // checks the titan inventory before the pilot's.
        for (boolean generic : new boolean[]{false, true}) { // exact magazine first, then generic ammo
            for (Container container : sources) {
                for (int i = 0; i < container.m_6643_(); i++) {
                    ItemStack stack = container.m_8020_(i);
                    boolean match = generic ? stack.m_41720_() instanceof TitanAmmoItem
                            : stack.m_41720_() instanceof TitanMagazineItem m && m.getWeapon() == weapon;
                    if (match) {
                        // Exactly one item is taken, and the container is marked changed so the
                        // change persists.
                        stack.m_41774_(1);
                        container.m_6596_();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pilot trigger pull: fires the active weapon on a per-weapon cooldown.
     * Each shot costs one round from the magazine (none in overdrive); the
     * drill and chainsaw fall back to battery charge when the magazine is
     * empty. An empty magazine otherwise clicks and starts a reload.
     */
    public boolean firePrimaryWeapon(Player pilot) {
        // Sitting and boarding block the trigger with no feedback.
        if (this.isSitting() || this.isBoarding()) {
            return false;
        }
        TitanWeapon weapon = getActiveWeapon();
        if (weapon == null) {
            // The no-weapon message and click repeat only when more than 20 ticks have passed
            // since the last pull, so holding the trigger does not spam.
            if (this.f_19797_ - this.lastTriggerTick > 20) {
                pilot.m_5661_(Component.m_237115_("message.ralverio.no_weapon"), true);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 0.8f, 1.2f);
            }
            this.lastTriggerTick = this.f_19797_;
            return false;
        }
        // Every pull with a weapon refreshes the trigger time, which keeps raise progress from
        // decaying.
        this.lastTriggerTick = this.f_19797_;
        if (isWeaponLowered()) {
            // A trigger pull brings the arm up, with a short extra delay.
            this.f_19804_.m_135381_(DATA_WEAPON_LOWERED, false);
            this.raiseProgress = -10;
        }
        // Holding the trigger keeps the firing pose up.
        this.f_19804_.m_135381_(DATA_IS_FIRING, true);
        this.fireAnimTimer = Math.max(this.fireAnimTimer, 14);
        if (isReloading()) {
            return false;
        }
        // The weapon must be raised for its raise ticks before it fires.
        if (this.raiseProgress < weapon.getRaiseTicks()) {
            this.raiseProgress++;
            return false;
        }
        if (this.firingCooldown > 0) {
            return false;
        }
        boolean isOverdrive = isOverdriveActive();
        // Mining drill and chainsaw: utility tools that can run on battery charge instead of magazines.
        boolean isUtilityTool = weapon == TitanWeapon.MINING_DRILL || weapon == TitanWeapon.CHAINSAW;
        // In overdrive no ammo or charge is consumed.
        if (!isOverdrive) {
            if (this.getMagazine() <= 0) {
                // Drill and chainsaw with an empty magazine cost 0.2 dash charge per use. A
                // charged battery alone also lets them run, with charge staying clamped at zero.
                if (isUtilityTool && (this.getDashCharge() > 0.0f || hasInstalledBattery())) {
                    // Expend charge rather than forcing reload for utility tools
                    this.setDashCharge(Math.max(0.0f, this.getDashCharge() - 0.2f));
                } else {
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 0.8f, 1.8f);
                    // A dry click blocks the trigger for 10 ticks and attempts a reload.
                    firingCooldown = 10;
                    startReload(pilot);
                    return false;
                }
            } else {
                this.f_19804_.m_135381_(DATA_MAGAZINE, this.getMagazine() - 1);
            }
        }
        executeWeaponShot(pilot, weapon);
        // Overdrive cuts the cooldown to 40%, at least one tick.
        this.firingCooldown = isOverdrive
                ? Math.max(1, Math.round(weapon.getCooldownTicks() * 0.4f))
                : weapon.getCooldownTicks();
        // Firing outside overdrive builds core charge.
        if (!isOverdrive) {
            this.addCoreCharge(2.5f);
        }
        // Keep the firing pose until the cooldown has passed.
        this.fireAnimTimer = Math.max(14, this.firingCooldown + 8);
        this.m_9236_().m_7605_(this, EVENT_WEAPON_FIRE);
        return true;
    }

    protected void executeWeaponShot(Player pilot, TitanWeapon weapon) {
        Vec3 spawnPos = getMuzzlePosition();
        // The aim point is resolved once per shot and shared by every pellet and by the drill and
        // chainsaw.
        Vec3 target = computeAimPoint(pilot);
        // Test harness: the ralverio.autotest system property logs a line per
        // shot (client aim vs the server fallback). Off by default.
        if (!System.getProperty("ralverio.autotest", "").isEmpty()) {
            com.ralverio.RalveRioMod.LOGGER.info(
                    "[autotest] fired at {} (client aim {}), muzzle {}", target,
                    this.f_19797_ - this.pilotAimTick <= 2, spawnPos);
        }

        // The drill is harvesting hardware, not combat: it bores into
        // whatever the aim line hits instead of spawning a round.
        if (weapon == TitanWeapon.MINING_DRILL) {
            performDrillExcavation(pilot, target);
            return;
        }

        // The chainsaw fells trees and cuts soft blocks, and hits creatures when no block is in reach.
        if (weapon == TitanWeapon.CHAINSAW) {
            performChainsawHarvest(pilot, target);
            return;
        }

        // Unit direction from muzzle to aim point; weapon spread is applied per pellet by the
        // projectile's shoot call.
        Vec3 aim = target.m_82546_(spawnPos).m_82541_();

        // One projectile per pellet, each owned by the pilot and carrying the weapon so it can
        // read its stats.
        for (int i = 0; i < weapon.getPellets(); i++) {
            TitanEnergyBlastEntity round = new TitanEnergyBlastEntity(ModEntities.ENERGY_BLAST.get(), pilot, this.m_9236_()).withWeapon(weapon);
            round.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            round.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, weapon.getProjectileSpeed(), weapon.getSpread());
            this.m_9236_().m_7967_(round);
        }

        // One fire sound per shot, regardless of pellet count.
        this.m_9236_().m_5594_(null, this.m_20183_(), weapon.getFireSound(), SoundSource.PLAYERS, 2.2f, 1.0f);

        // Monarch's XO-16 tops up the shield with each shot.
        if (weapon == TitanWeapon.XO16_CHAINGUN && getTitanClass() == TitanClass.MONARCH) {
            // The bonus is per shot, not per pellet.
            this.setShield(this.getShield() + 2.0f);
        }
    }

    /**
     * The titan drill: a rounded 3x3x3 bore torn out around the block the aim
     * ray hits; the drops go into the titan's cargo. With no block in reach,
     * entities in the drill's lane get chewed instead.
     */
    protected void performDrillExcavation(Player pilot, Vec3 target) {
        // Block breaking is done only on the server.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 start = getMuzzlePosition();
        Vec3 dir = target.m_82546_(start).m_82541_();
        // Blocks farther than 14 blocks along the aim line are not reached, and the titan itself
        // is the context entity for the ray.
        double reach = 14.0;
        net.minecraft.world.phys.BlockHitResult hit = serverLevel.m_45547_(new net.minecraft.world.level.ClipContext(
                start, start.m_82549_(dir.m_82490_(reach)), net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, this));

        if (hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
            BlockPos center = hit.m_82425_();
            boolean mined = false;
            // 3x3x3 bore centered on the block the ray struck.
            int radius = 1;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        // Squared distance trims the cube: faces are 1, edges 2 and corners 3, so
                        // the 8 corners are skipped and up to 19 blocks are bored.
                        if (pos.m_123331_(center) > 2.8) {
                            continue; // trim the bore corners
                        }
                        BlockState state = serverLevel.m_8055_(pos);
                        if (state.m_60795_()) {
                            continue;
                        }
                        float hardness = state.m_60800_(serverLevel, pos);
                        // Unbreakable, very hard blocks and bedrock are skipped.
                        if (hardness < 0 || hardness > 55.0f || state.m_60713_(net.minecraft.world.level.block.Blocks.f_50752_)) {
                            continue;
                        }
                        breakAndCollectBlock(serverLevel, pos, state, pilot);
                        mined = true;
                    }
                }
            }
            // Sounds only play when at least one block was actually broken.
            if (mined) {
                serverLevel.m_5594_(null, center, SoundEvents.f_11667_, SoundSource.PLAYERS, 1.2f, 1.8f);
                serverLevel.m_5594_(null, center, SoundEvents.f_11998_, SoundSource.PLAYERS, 1.4f, 1.4f);
            }
        } else {
            // Nothing but air in the lane: the drill shreds whatever stands in it.
            damageMeleeEntitiesInAim(pilot, dir, 28.0f, 10.0);
        }
    }

    /** Tree harvesting: hitting a log or leaves fells the connected tree; other
     * soft blocks are cut singly. With no block in reach, creatures in the lane
     * take damage instead. */
    protected void performChainsawHarvest(Player pilot, Vec3 target) {
        // Server only; the same 14-block ray as the drill.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 start = getMuzzlePosition();
        Vec3 dir = target.m_82546_(start).m_82541_();
        double reach = 14.0;
        net.minecraft.world.phys.BlockHitResult hit = serverLevel.m_45547_(new net.minecraft.world.level.ClipContext(
                start, start.m_82549_(dir.m_82490_(reach)), net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, this));

        if (hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
            BlockPos center = hit.m_82425_();
            BlockState hitState = serverLevel.m_8055_(center);
            
            // Flood-fill connected logs and leaves when one is struck directly.
            if (hitState.m_204336_(net.minecraft.tags.BlockTags.f_13106_) || hitState.m_204336_(net.minecraft.tags.BlockTags.f_13035_)) {
                java.util.Set<BlockPos> tree = new java.util.HashSet<>();
                java.util.Queue<BlockPos> queue = new java.util.ArrayDeque<>();
                queue.add(center);
                tree.add(center);

                // The search stops at 48 blocks, and only blocks within squared distance 200 of
                // the struck block are considered.
                int maxBlocks = 48; // Cap the search to prevent lag spikes
                while (!queue.isEmpty() && tree.size() < maxBlocks) {
                    BlockPos cur = queue.poll();
                    for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
                        BlockPos n = cur.m_121945_(d);
                        if (!tree.contains(n) && n.m_123331_(center) <= 200.0) { // ~14 block radius
                            BlockState bs = serverLevel.m_8055_(n);
                            if (bs.m_204336_(net.minecraft.tags.BlockTags.f_13106_) || bs.m_204336_(net.minecraft.tags.BlockTags.f_13035_)) {
                                tree.add(n);
                                queue.add(n);
                                if (tree.size() >= maxBlocks) break;
                            }
                        }
                    }
                }

                // Every collected block is broken in one pass, with drops routed into cargo.
                for (BlockPos pos : tree) {
                    BlockState bs = serverLevel.m_8055_(pos);
                    breakAndCollectBlock(serverLevel, pos, bs, pilot);
                }
                serverLevel.m_5594_(null, center, SoundEvents.f_12630_, SoundSource.PLAYERS, 1.8f, 0.8f);
                serverLevel.m_5594_(null, center, SoundEvents.f_11998_, SoundSource.PLAYERS, 1.2f, 1.6f);
            } else {
                // Other blocks are cut singly, only when not air and with hardness between 0 and
                // 25.
                float hardness = hitState.m_60800_(serverLevel, center);
                if (hardness >= 0 && hardness <= 25.0f && !hitState.m_60795_()) {
                    breakAndCollectBlock(serverLevel, center, hitState, pilot);
                    serverLevel.m_5594_(null, center, SoundEvents.f_12630_, SoundSource.PLAYERS, 1.4f, 1.0f);
                }
            }
        } else {
            // No block in reach: hit creatures in the lane.
            damageMeleeEntitiesInAim(pilot, dir, 36.0f, 10.0);
        }
    }

    private void breakAndCollectBlock(ServerLevel level, BlockPos pos, BlockState state, Player pilot) {
        // Drops are computed from the fixed tool stack and the pilot before the block is removed,
        // so the original block state determines them.
        ItemStack tool = new ItemStack(net.minecraft.world.item.Items.f_42390_);
        java.util.List<ItemStack> drops = net.minecraft.world.level.block.Block.m_49874_(state, level, pos, null, pilot, tool);
        // The block is removed with its drop flag false; the drops computed above are the only
        // ones produced.
        level.m_46953_(pos, false, this);
        for (ItemStack drop : drops) {
            ItemStack remain = insertIntoCargo(drop);
            if (!remain.m_41619_()) {
                // Whatever does not fit in cargo is dropped at the broken block's position.
                net.minecraft.world.level.block.Block.m_49840_(level, pos, remain);
            }
        }
    }

    public ItemStack insertIntoCargo(ItemStack stack) {
        // Empty input returns EMPTY; the caller's stack is copied, so the original is never
        // modified.
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack toInsert = stack.m_41777_();

        // 1. Stack with existing matching slots in the cargo row (slots 3–11)
        for (int i = TitanMenu.CARGO_START; i <= TitanMenu.CARGO_END; i++) {
            ItemStack existing = this.titanInventory.m_8020_(i);
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, toInsert)) {
                // Each slot holds at most the smaller of the item's own limit and the container's
                // limit; for example a 64-item limit with a container limit of 64 takes 10 more
                // onto a stack of 54.
                int max = Math.min(existing.m_41741_(), this.titanInventory.m_6893_());
                int space = max - existing.m_41613_();
                if (space > 0) {
                    int add = Math.min(space, toInsert.m_41613_());
                    existing.m_41769_(add);
                    toInsert.m_41774_(add);
                    if (toInsert.m_41619_()) {
                        return ItemStack.f_41583_;
                    }
                }
            }
        }

        // 2. Put in empty slot in the cargo row (slots 3–11)
        for (int i = TitanMenu.CARGO_START; i <= TitanMenu.CARGO_END; i++) {
            if (this.titanInventory.m_8020_(i).m_41619_()) {
                this.titanInventory.m_6836_(i, toInsert.m_41777_());
                return ItemStack.f_41583_;
            }
        }
        // A non-empty return means the cargo row had no room for the rest.
        return toInsert;
    }

    private void damageMeleeEntitiesInAim(Player pilot, Vec3 aimDir, float damage, double range) {
        Vec3 start = getMuzzlePosition();
        Vec3 end = start.m_82549_(aimDir.m_82490_(range));
        // Targets are taken from the box spanning muzzle to lane end, widened by 2 blocks in every
        // direction.
        net.minecraft.world.phys.AABB box = new net.minecraft.world.phys.AABB(start, end).m_82400_(2.0);

        java.util.List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != this && e != pilot && e.m_6084_() && !this.m_7307_(e));
        for (LivingEntity target : targets) {
            // Every target in the box takes the full damage and a 0.4 knockback along the aim
            // direction.
            target.m_6469_(this.m_269291_().m_269333_(this), damage);
            target.m_147240_(0.4, -aimDir.f_82479_, -aimDir.f_82481_);
        }
    }

    // ---- interaction: camo, boarding, armament & repair ----

    @Override
    public net.minecraft.world.InteractionResult m_6071_(Player player, net.minecraft.world.InteractionHand hand) {
        // Checks run in a fixed order: repair, paint, weapon module, flight module, blowtorch
        // removal, inventory, boarding. The first matching branch returns.
        ItemStack held = player.m_21120_(hand);

        // Field repair: an iron ingot patches the hull a little, an iron
        // block restores a large amount.
        boolean patch = held.m_150930_(net.minecraft.world.item.Items.f_42416_);
        boolean ironBlock = held.m_150930_(net.minecraft.world.item.Items.f_41913_);
        // Repair only applies while damaged, so a full-health titan lets iron fall through to
        // later branches.
        if ((patch || ironBlock) && this.m_21223_() < this.m_21233_()) {
            if (!this.m_9236_().f_46443_) {
                // An ingot heals 25 and an iron block 250; players with the f_35937_ flag keep the
                // item.
                this.m_5634_(ironBlock ? 250.0f : 25.0f);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, ironBlock ? 1.2f : 1.0f, ironBlock ? 1.0f : 1.4f);
                player.m_213846_(Component.m_237110_("message.ralverio.hull_repaired",
                        (int) this.m_21223_(), (int) this.m_21233_()));
            } else if (patch) {
                // Client-side arc of sparks.
                for (int i = 0; i < 8; i++) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123797_,
                            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                            this.m_20186_() + 1.0 + this.f_19796_.m_188500_() * 2.0,
                            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 1.5,
                            0, 0.2, 0);
                }
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (held.m_41720_() instanceof com.ralverio.item.PaintSprayCanItem || held.m_41720_() instanceof net.minecraft.world.item.DyeItem) {
            if (!this.m_9236_().f_46443_) {
                int nextCamo;
                // Dyes choose a fixed camo by colour; any other colour uses camo 3. Spray cans
                // instead advance the index.
                if (held.m_41720_() instanceof net.minecraft.world.item.DyeItem dye) {
                    // Dyes pick a matching camo; other colours use camo 3.
                    nextCamo = switch (dye.m_41089_()) {
                        case BLACK, GRAY -> 8;
                        case WHITE, LIGHT_GRAY -> 4;
                        case RED -> 5;
                        case BLUE, CYAN -> 6;
                        case YELLOW, ORANGE -> 7;
                        case GREEN, LIME -> 2;
                        case BROWN -> 1;
                        default -> 3;
                    };
                } else {
                    // The spray cycle wraps at nine: camo 8 goes back to 0.
                    nextCamo = (this.getCamoIndex() + 1) % 9;
                }
                this.setCamoIndex(nextCamo);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11669_, SoundSource.PLAYERS, 0.8f, 1.8f);
                player.m_213846_(Component.m_237110_("message.ralverio.camo_applied", nextCamo));
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        } else if (held.m_41720_() instanceof TitanWeaponItem weaponItem) {
            if (!this.m_9236_().f_46443_) {
                // Right-clicking a weapon module seats it in the Titan's weapon
                // slot (12).
                ItemStack oldInSlot = this.titanInventory.m_8020_(TitanMenu.WEAPON_SLOT);
                // Takes one item off the held stack and replaces whatever was in the weapon slot.
                this.titanInventory.m_6836_(TitanMenu.WEAPON_SLOT, held.m_41620_(1));
                // The synced weapon is set immediately, and the magazine, reload and raise
                // progress reset as for any weapon change.
                this.f_19804_.m_135381_(DATA_WEAPON, weaponItem.getWeapon().ordinal());
                this.f_19804_.m_135381_(DATA_MAGAZINE, 0);
                this.f_19804_.m_135381_(DATA_RELOAD_TICKS, 0);
                this.raiseProgress = 0;
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 1.6f, 1.0f);

                // Return the old weapon to the player's inventory
                if (!player.m_150110_().f_35937_ && !oldInSlot.m_41619_()) {
                    if (!player.m_150109_().m_36054_(oldInSlot)) {
                        this.m_19983_(oldInSlot);
                    }
                }

                player.m_213846_(Component.m_237110_("message.ralverio.weapon_installed", Component.m_237115_(weaponItem.getWeapon().getTranslationKey()), this.getTitanClass().getDisplayName()));
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        } else if (held.m_41720_() instanceof com.ralverio.item.TitanFlightModuleItem flightItem) {
            // Flight modules seat in slot 13 next to the weapon. Installing
            // swaps whatever was there back out to the player's inventory.
            if (!this.m_9236_().f_46443_) {
                ItemStack oldInSlot = this.titanInventory.m_8020_(TitanMenu.FLIGHT_SLOT);
                // One flight module is taken from the hand and the synced module is updated at
                // once rather than on the next tick.
                this.titanInventory.m_6836_(TitanMenu.FLIGHT_SLOT, held.m_41620_(1));
                this.setFlightModule(flightItem.getModule());
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 1.6f, 1.0f);

                if (!player.m_150110_().f_35937_ && !oldInSlot.m_41619_()) {
                    if (!player.m_150109_().m_36054_(oldInSlot)) {
                        this.m_19983_(oldInSlot);
                    }
                }

                player.m_213846_(Component.m_237110_("message.ralverio.flight_module_installed",
                        flightItem.getModule().getDisplayName(), this.getTitanClass().getDisplayName()));
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        } else if (held.m_41720_() instanceof MaintenanceBlowtorchItem && player.m_6144_()
                && (this.hasWeapon() || this.hasFlightModule())) {
            // Crouch + Blowtorch removes the installed weapon (or else the flight module) and gives it to the player
            if (!this.m_9236_().f_46443_) {
                if (this.hasWeapon()) {
                    ItemStack oldStack = this.titanInventory.m_8020_(TitanMenu.WEAPON_SLOT);
                    // When the slot is empty but a weapon is still synced, a fresh module item is
                    // created so the player gets something back.
                    if (oldStack.m_41619_() && this.getActiveWeapon() != null) {
                        oldStack = new ItemStack(ModItems.WEAPON_MODULES.get(this.getActiveWeapon()).get());
                    }
                    this.titanInventory.m_6836_(TitanMenu.WEAPON_SLOT, ItemStack.f_41583_);
                    this.f_19804_.m_135381_(DATA_WEAPON, -1);
                    this.f_19804_.m_135381_(DATA_MAGAZINE, 0);
                    this.f_19804_.m_135381_(DATA_RELOAD_TICKS, 0);
                    this.raiseProgress = 0;
                    
                    if (!player.m_150109_().m_36054_(oldStack)) {
                        this.m_19983_(oldStack);
                    }
                    // Each removal wears the blowtorch by one point.
                    held.m_41622_(1, player, p -> p.m_21190_(hand));
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12011_, SoundSource.PLAYERS, 1.0f, 0.8f);
                    player.m_213846_(Component.m_237115_("message.ralverio.weapon_uninstalled"));
                } else if (this.hasFlightModule()) {
                    ItemStack oldStack = this.titanInventory.m_8020_(TitanMenu.FLIGHT_SLOT);
                    if (oldStack.m_41619_()) {
                        // The same regeneration applies to a flight module missing from its slot.
                        TitanFlightModule old = this.getFlightModule();
                        oldStack = new ItemStack(ModItems.FLIGHT_MODULES.get(old).get());
                    }
                    this.titanInventory.m_6836_(TitanMenu.FLIGHT_SLOT, ItemStack.f_41583_);
                    this.setFlightModule(TitanFlightModule.NONE);
                    
                    if (!player.m_150109_().m_36054_(oldStack)) {
                        this.m_19983_(oldStack);
                    }
                    held.m_41622_(1, player, p -> p.m_21190_(hand));
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12011_, SoundSource.PLAYERS, 1.0f, 0.8f);
                    player.m_213846_(Component.m_237115_("message.ralverio.flight_module_uninstalled"));
                }
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        } else if (held.m_41619_() && player.m_6144_() && !this.m_20160_()) {
            // Sneak + empty hand opens the inventory while nobody is mounted
            if (!this.m_9236_().f_46443_) {
                this.m_213583_(player);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12056_, SoundSource.PLAYERS, 1.0f, 0.9f);
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        } else if (held.m_41619_() && !this.m_20160_() && !player.m_20159_()) {
            // Unowned titans are claimed on first boarding; a titan owned by
            // another player turns the player away.
            if (!this.m_9236_().f_46443_) {
                String owner = this.getOwnerUUID();
                // A titan owned by someone else refuses with FAIL; an unowned titan is claimed by
                // this player first.
                if (!owner.isEmpty() && !player.m_20148_().toString().equals(owner)) {
                    player.m_213846_(Component.m_237110_("message.ralverio.access_denied", this.getOwnerName()));
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.5f, 0.6f);
                    return net.minecraft.world.InteractionResult.FAIL;
                }
                if (owner.isEmpty()) {
                    this.setOwner(player);
                    player.m_213846_(Component.m_237110_("message.ralverio.neural_link_claimed", player.m_7755_().getString(), this.getTitanClass().getDisplayName()));
                }
                this.setStandbyMode(false);
                // The player mounts before the boarding timers are set.
                player.m_20329_(this);
                // A doomed titan stays doomed, so its countdown keeps running.
                if (this.getMechState() != MechState.DOOMED) this.setMechState(MechState.PILOTED);
                // Standing boarding plays the entry clip for 60 ticks. A kneeling titan that is
                // not sitting, such as one in the landed state, gets no boarding timer at all.
                if (!this.isKneeling()) {
                    this.triggerAnim("body", "entry_front");
                    this.boardingTicks = BOARDING_TICKS;
                    this.m_9236_().m_7605_(this, EVENT_EMBARK);
                } else if (this.isSitting()) {
                    // Kneeling entry: stand up partway through boarding
                    this.boardingTicks = 46;
                    this.standUpAtTick = 30;
                    this.m_9236_().m_7605_(this, EVENT_EMBARK);
                }
                this.m_9236_().m_5594_(null, this.m_20183_(),
                        ModSounds.TITAN_CABIN_ENTER.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                player.m_213846_(Component.m_237110_("message.ralverio.os_welcome", this.getTitanClass().getDisplayName()));
            }
            return net.minecraft.world.InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Any other held item or situation passes so normal item use can proceed.
        return net.minecraft.world.InteractionResult.PASS;
    }

    // ---- animation ----

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Every clip name starts with the class prefix, so all classes share controller logic with
        // separate clip sets.
        String p = animPrefix();

        // The third argument is the transition length in ticks; legs blend over 6, arms 5, body 8
        // and hatch 10.
        AnimationController<BaseTitanEntity> legs = new AnimationController<>(this, "legs", 6, this::legsPredicate);
        // The leg cycle plays at the gait-matched speed.
        legs.setAnimationSpeedHandler(BaseTitanEntity::getLocomotionPlayback);
        // Sound keyframes in leg clips are handed to the client effects.
        legs.setSoundKeyframeHandler(event ->
                TitanClientEffects.onSoundKeyframe(event.getAnimatable(), event.getKeyframeData().getSound()));
        controllers.add(legs);
        // The controller names arms and body are the keys that triggerAnim calls use elsewhere in
        // this class.
        AnimationController<BaseTitanEntity> arms = new AnimationController<>(this, "arms", 5, this::armsPredicate);
        // Arms follow the run cadence only while running and not firing.
        arms.setAnimationSpeedHandler(t -> t.getGait() == Gait.RUN && !t.isFiringWeapon()
                ? t.getLocomotionPlayback() : 1.0);
        arms.triggerableAnim("melee", RawAnimation
                .begin().then(p + "melee", software.bernie.geckolib.core.animation.Animation.LoopType.PLAY_ONCE));
        arms.triggerableAnim("reload", RawAnimation
                .begin().then(p + "reload", software.bernie.geckolib.core.animation.Animation.LoopType.PLAY_ONCE));
        // Ronin has three extra overdrive melee swings.
        if (getTitanClass() == TitanClass.RONIN) {
            for (int i = 1; i <= 3; i++) {
                arms.triggerableAnim("melee_core_" + i, RawAnimation
                        .begin().then(p + "melee_core_" + i, software.bernie.geckolib.core.animation.Animation.LoopType.PLAY_ONCE));
            }
        }
        controllers.add(arms);
        AnimationController<BaseTitanEntity> body = new AnimationController<>(this, "body", 8, this::bodyPredicate);
        // One-shot stand-up and standing-entry clips.
        body.triggerableAnim("standing", RawAnimation
                .begin().then(p + "standing", software.bernie.geckolib.core.animation.Animation.LoopType.PLAY_ONCE));
        body.triggerableAnim("entry_front", RawAnimation
                .begin().then(p + "entry_stand_front", software.bernie.geckolib.core.animation.Animation.LoopType.PLAY_ONCE));
        controllers.add(body);
        // Separate controller for the cockpit hatch.
        AnimationController<BaseTitanEntity> hatch = new AnimationController<>(this, "hatch", 10, this::hatchPredicate);
        controllers.add(hatch);
    }

    /** Per-class animation namespace; e.g. {@code animation.monarch_titan.}. */
    private String animPrefix() {
        // Built from the class id, so a class id of x gives animation.x_titan.
        return "animation." + getTitanClass().getId() + "_titan.";
    }

    // Per-controller clip memory: the animation is reset only when a
    // controller switches to a different clip.
    private final java.util.Map<String, String> currentClips = new java.util.HashMap<>();

    private PlayState play(AnimationState<BaseTitanEntity> event, String key, RawAnimation animation) {
        String controller = event.getController().getName();
        // put returns the previous clip, so switching from walk to run resets the controller while
        // run continuing into run keeps playing.
        if (!key.equals(this.currentClips.put(controller, key))) {
            event.getController().forceAnimationReset();
        }
        return event.setAndContinue(animation);
    }

    private PlayState stop(AnimationState<BaseTitanEntity> event) {
        // Forgetting the clip means the next play after a stop always resets.
        this.currentClips.remove(event.getController().getName());
        return PlayState.STOP;
    }

    protected PlayState bodyPredicate(AnimationState<BaseTitanEntity> event) {
        MechState state = getMechState();
        // Dropping holds the loading clip; any kneel, including landed, loops the loaded clip;
        // otherwise the body controller stops.
        if (state == MechState.DROPPING) {
            return play(event, "loading", RawAnimation.begin().thenPlayAndHold(animPrefix() + "loading"));
        } else if (this.isKneeling()) {
            return play(event, "loaded", RawAnimation.begin().thenLoop(animPrefix() + "loaded"));
        }
        return stop(event);
    }

    protected PlayState hatchPredicate(AnimationState<BaseTitanEntity> event) {
        // The hatch stays open only while kneeling, unridden and not dropping.
        if (this.isKneeling() && !this.m_20160_() && getMechState() != MechState.DROPPING) {
            return play(event, "open", RawAnimation.begin().thenPlayAndHold(animPrefix() + "entry_loaded_open_door"));
        }
        return stop(event);
    }

    protected PlayState legsPredicate(AnimationState<BaseTitanEntity> event) {
        if (this.isKneeling()) {
            return stop(event);
        }

        String p = animPrefix();
        // Flight pose while thrusting, or airborne with a flight module.
        if (this.isFlying() || !this.m_20096_() && this.hasFlightModule()) {
            return play(event, "flight", RawAnimation.begin().thenPlayAndHold(p + "spurt.leg"));
        }
        return switch (this.gait) {
            case WALK -> play(event, "walk", RawAnimation.begin().thenLoop(p + "walk.leg"));
            case RUN -> play(event, "run", RawAnimation.begin().thenLoop(p + "move.leg"));
            case DASH -> play(event, "dash", RawAnimation.begin().thenPlayAndHold(p + "spurt.leg"));
            default -> play(event, "idle", RawAnimation.begin().thenLoop(p + "idle.leg"));
        };
    }

    protected PlayState armsPredicate(AnimationState<BaseTitanEntity> event) {
        // Kneeling and saluting stop the arm controller entirely.
        if (this.isKneeling() || this.isSaluting()) {
            return stop(event);
        }

        String p = animPrefix();
        // Firing takes priority over every other arm clip, unless the arm is lowered or a reload
        // is running.
        if (this.isFiringWeapon() && !this.isKneeling() && !this.isWeaponLowered() && !this.isReloading()) {
            if (getTitanClass() == TitanClass.LEGION) {
                // Legion raises the gun with a pre-clip before the fire loop.
                return play(event, "fire", RawAnimation.begin().thenPlay(p + "fire_pre").thenLoop(p + "fire"));
            }
            return play(event, "fire", RawAnimation.begin().thenLoop(p + "fire"));
        }
        // No weapon fitted: no arm animation.
        if (!this.hasWeapon()) {
            return stop(event);
        }
        if (this.gait == Gait.RUN && !this.isKneeling()) {
            return play(event, "run", RawAnimation.begin().thenLoop(p + "move.arm"));
        }
        if (getTitanClass() == TitanClass.RONIN) {
            // Sword idle for the Ronin.
            return play(event, "idle", RawAnimation.begin().thenLoop(p + "idle_sword.arm"));
        }
        return play(event, "idle", RawAnimation.begin().thenLoop(p + "idle.arm"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ---- death, ownership & persistence ----

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The inventory is dropped after the superclass's own death loot.
        super.m_7472_(source, looting, recentlyHit);
        // Drop everything in the titan's inventory.
        for (int i = 0; i < this.titanInventory.m_6643_(); i++) {
            ItemStack stack = this.titanInventory.m_8020_(i);
            if (!stack.m_41619_()) {
                // Each non-empty slot drops as a stack; the inventory itself is not cleared here.
                this.m_19983_(stack);
            }
        }
    }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7380_(tag);
        // Reload ticks, firing and the synced weapon are not saved; the weapon is rebuilt from its
        // slot on load.
        tag.m_128405_("CamoIndex", getCamoIndex());
        tag.m_128379_("StandbyMode", isStandbyMode());
        tag.m_128379_("IsSitting", isSitting());
        tag.m_128359_("OwnerUUID", getOwnerUUID());
        tag.m_128359_("OwnerName", getOwnerName());
        tag.m_128405_("Magazine", getMagazine());
        tag.m_128379_("WeaponLowered", isWeaponLowered());
        // The module is saved by id, not ordinal.
        tag.m_128359_("FlightModule", getFlightModule().getId());
        net.minecraft.nbt.ListTag listtag = new net.minecraft.nbt.ListTag();
        for (int i = 0; i < this.titanInventory.m_6643_(); i++) {
            ItemStack itemstack = this.titanInventory.m_8020_(i);
            if (!itemstack.m_41619_()) {
                net.minecraft.nbt.CompoundTag slotTag = new net.minecraft.nbt.CompoundTag();
                // The slot index is stored as a byte alongside the stack's data.
                slotTag.m_128344_("Slot", (byte) i);
                itemstack.m_41739_(slotTag);
                listtag.add(slotTag);
            }
        }
        tag.m_128365_("TitanInventory", listtag);
    }

    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is applied only if present, so older data missing a key keeps the defaults.
        if (tag.m_128441_("CamoIndex")) setCamoIndex(tag.m_128451_("CamoIndex"));
        if (tag.m_128441_("StandbyMode")) setStandbyMode(tag.m_128471_("StandbyMode"));
        if (tag.m_128441_("IsSitting")) setSitting(tag.m_128471_("IsSitting"));
        if (tag.m_128441_("OwnerUUID")) this.f_19804_.m_135381_(DATA_OWNER_UUID, tag.m_128461_("OwnerUUID"));
        if (tag.m_128441_("OwnerName")) this.f_19804_.m_135381_(DATA_OWNER_NAME, tag.m_128461_("OwnerName"));
        if (tag.m_128441_("WeaponLowered")) this.f_19804_.m_135381_(DATA_WEAPON_LOWERED, tag.m_128471_("WeaponLowered"));
        if (tag.m_128441_("FlightModule")) {
            // The flight module is applied before the inventory list, and an empty flight slot
            // gets a fresh module item; the list loaded below can overwrite that slot.
            TitanFlightModule mod = TitanFlightModule.byId(tag.m_128461_("FlightModule"));
            setFlightModule(mod);
            if (mod != TitanFlightModule.NONE && this.titanInventory.m_8020_(TitanMenu.FLIGHT_SLOT).m_41619_()) {
                this.titanInventory.m_6836_(TitanMenu.FLIGHT_SLOT, new ItemStack(
                        ModItems.FLIGHT_MODULES.get(mod).get()));
            }
        }
        // Type 9 is a list tag and 10 a compound tag.
        if (tag.m_128425_("TitanInventory", 9)) {
            net.minecraft.nbt.ListTag listtag = tag.m_128437_("TitanInventory", 10);
            for (int i = 0; i < listtag.size(); i++) {
                net.minecraft.nbt.CompoundTag slotTag = listtag.m_128728_(i);
                // The byte is read unsigned, and slots past the container size are dropped.
                int slot = slotTag.m_128445_("Slot") & 255;
                if (slot < this.titanInventory.m_6643_()) {
                    this.titanInventory.m_6836_(slot, ItemStack.m_41712_(slotTag));
                }
            }
        }
        // Keep the synced weapon/magazine fields consistent with the module
        // in slot 12; the magazine never exceeds the weapon's capacity.
        TitanWeapon weapon = installedWeapon();
        this.f_19804_.m_135381_(DATA_WEAPON, weapon == null ? -1 : weapon.ordinal());
        this.f_19804_.m_135381_(DATA_MAGAZINE,
                weapon == null ? 0 : Math.min(tag.m_128451_("Magazine"), weapon.getMagazineSize()));
    }
}
