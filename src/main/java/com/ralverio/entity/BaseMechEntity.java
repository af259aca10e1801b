/*
 * Runs a rideable combat mech: synced entity data holds its state, faction colors, shield, dash
 * charge, core charge, overdrive timer and defense flag, and every tick advances these on the
 * server while the client only spawns particles. A mech moves through DROPPING, LANDED, PILOTED or
 * IDLE and DOOMED states; the drop ends in an area impact, and DOOMED ends in an explosion after a
 * countdown. Incoming damage passes through invulnerability, the defense matrix, the shield, core
 * charging and then health, in that order. Player input reaches the mech through interaction
 * (dyeing or boarding), dash, defense toggle, overdrive and eject calls, and all synced values
 * plus the warp timer are written to and read from NBT.
 */
package com.ralverio.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Abstract base for mechs, with the timers below living only on the instance, while the accessors
 * hold the values the client also needs. Subclasses supply the concrete entity type; attributes
 * come from createAttributes.
 */
public abstract class BaseMechEntity extends PathfinderMob {
    // Synced via EntityData
    public static final EntityDataAccessor<Byte> DATA_MECH_STATE = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135027_);
    /**
     * Faction is compared by this integer id in the ally check, so two mechs with equal ids never
     * damage each other in the landing impact.
     */
    public static final EntityDataAccessor<Integer> DATA_FACTION_ID = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> DATA_PRIMARY_COLOR = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> DATA_SECONDARY_COLOR = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Shield is kept between 0 and DATA_MAX_SHIELD by setShield, so any write through the setter
     * is clamped against the current maximum.
     */
    public static final EntityDataAccessor<Float> DATA_SHIELD = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> DATA_MAX_SHIELD = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> DATA_DASH_CHARGE = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> DATA_CORE_CHARGE = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Integer> DATA_OVERDRIVE_TICKS = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> DATA_DEFENSE_ACTIVE = SynchedEntityData.m_135353_(BaseMechEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Set to 100 on every damage call. On three of each four ticks it drops by 1 and on the fourth
     * by 4, so it falls about 7 per 4 ticks and shield regeneration resumes roughly 57 ticks after
     * the last hit.
     */
    protected int shieldRegenCooldown = 0;
    /**
     * Counts server ticks spent in LANDED; it is reset to 0 on touchdown, and the mech stands up
     * once it passes 40.
     */
    protected int landingStandupTimer = 0;
    // Doomed countdown: 10 seconds (200 ticks)
    protected int doomedCountdown = 200; 
    
    // Timer for complete temporal warp immunity
    protected int warpDefenseTicks = 0;

    // Dash uses a third of the charge bar
    public static final float DASH_COST = 100.0f / 3.0f;

    /**
     * Sets the step height to 2 blocks and marks the mob persistent so it is not despawned like an
     * ordinary mob.
     */
    public BaseMechEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_274367_(2.0f); 
        this.m_21530_();
    }

    /**
     * Base values: 200 max health, 0.28 movement speed, full knockback resistance, 20 armor, 12
     * toughness and 18 attack damage. The 200 health feeds the DOOMED threshold in the damage
     * handler (15% of 200 is 30).
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0) 
                .m_22268_(Attributes.f_22279_, 0.28) 
                .m_22268_(Attributes.f_22278_, 1.0) 
                .m_22268_(Attributes.f_22284_, 20.0) 
                .m_22268_(Attributes.f_22285_, 12.0) 
                .m_22268_(Attributes.f_22281_, 18.0);
    }

    /**
     * Registers every accessor with its starting value: idle, the APEX_VANGUARD faction and
     * colors, full shield and dash bars, and an empty core.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MECH_STATE, MechState.IDLE.getId());
        this.f_19804_.m_135372_(DATA_FACTION_ID, MechFaction.APEX_VANGUARD.getId());
        this.f_19804_.m_135372_(DATA_PRIMARY_COLOR, MechFaction.APEX_VANGUARD.getDefaultPrimaryColor());
        this.f_19804_.m_135372_(DATA_SECONDARY_COLOR, MechFaction.APEX_VANGUARD.getEmissiveColor());
        this.f_19804_.m_135372_(DATA_SHIELD, 100.0f);
        this.f_19804_.m_135372_(DATA_MAX_SHIELD, 100.0f);
        this.f_19804_.m_135372_(DATA_DASH_CHARGE, 100.0f);
        this.f_19804_.m_135372_(DATA_CORE_CHARGE, 0.0f);
        this.f_19804_.m_135372_(DATA_OVERDRIVE_TICKS, 0);
        this.f_19804_.m_135372_(DATA_DEFENSE_ACTIVE, false);
    }

    /**
     * The state is stored as a byte id and turned back into an enum through MechState.byId on each
     * read.
     */
    public MechState getMechState() {
        return MechState.byId(this.f_19804_.m_135370_(DATA_MECH_STATE));
    }

    public void setMechState(MechState state) {
        this.f_19804_.m_135381_(DATA_MECH_STATE, state.getId());
    }

    public int getFactionId() {
        return this.f_19804_.m_135370_(DATA_FACTION_ID);
    }

    /**
     * Also resets both colors to the faction defaults, so any custom primary color must be written
     * after this call, as the dye handler and the NBT loader do.
     */
    public void setFaction(MechFaction faction) {
        this.f_19804_.m_135381_(DATA_FACTION_ID, faction.getId());
        this.f_19804_.m_135381_(DATA_PRIMARY_COLOR, faction.getDefaultPrimaryColor());
        this.f_19804_.m_135381_(DATA_SECONDARY_COLOR, faction.getEmissiveColor());
    }

    public int getPrimaryColor() {
        return this.f_19804_.m_135370_(DATA_PRIMARY_COLOR);
    }

    public void setPrimaryColor(int color) {
        this.f_19804_.m_135381_(DATA_PRIMARY_COLOR, color);
    }

    public int getSecondaryColor() {
        return this.f_19804_.m_135370_(DATA_SECONDARY_COLOR);
    }

    public float getShield() {
        return this.f_19804_.m_135370_(DATA_SHIELD);
    }

    /**
     * Clamps to [0, max shield]; for example 120 with a maximum of 100 is stored as 100, and -5 as
     * 0.
     */
    public void setShield(float shield) {
        this.f_19804_.m_135381_(DATA_SHIELD, Mth.m_14036_(shield, 0.0f, getMaxShield()));
    }

    public float getMaxShield() {
        return this.f_19804_.m_135370_(DATA_MAX_SHIELD);
    }

    public float getDashCharge() {
        return this.f_19804_.m_135370_(DATA_DASH_CHARGE);
    }

    /**
     * Clamped to [0, 100]; each dash removes DASH_COST from this bar.
     */
    public void setDashCharge(float charge) {
        this.f_19804_.m_135381_(DATA_DASH_CHARGE, Mth.m_14036_(charge, 0.0f, 100.0f));
    }

    public float getCoreCharge() {
        return this.f_19804_.m_135370_(DATA_CORE_CHARGE);
    }

    public void setCoreCharge(float charge) {
        this.f_19804_.m_135381_(DATA_CORE_CHARGE, Mth.m_14036_(charge, 0.0f, 100.0f));
    }

    /**
     * Goes through setCoreCharge, so the sum is capped at 100; 99.9 plus 0.25 gives 100.
     */
    public void addCoreCharge(float amount) {
        this.setCoreCharge(this.getCoreCharge() + amount);
    }

    public int getOverdriveTicks() {
        return this.f_19804_.m_135370_(DATA_OVERDRIVE_TICKS);
    }

    /**
     * Negative values are stored as 0, which makes isOverdriveActive false.
     */
    public void setOverdriveTicks(int ticks) {
        this.f_19804_.m_135381_(DATA_OVERDRIVE_TICKS, Math.max(0, ticks));
    }

    public boolean isOverdriveActive() {
        return this.getOverdriveTicks() > 0;
    }

    public boolean isDefenseActive() {
        return this.f_19804_.m_135370_(DATA_DEFENSE_ACTIVE);
    }

    public void setDefenseActive(boolean active) {
        this.f_19804_.m_135381_(DATA_DEFENSE_ACTIVE, active);
    }

    public int getWarpDefenseTicks() {
        return warpDefenseTicks;
    }

    /**
     * A positive value also switches the defense matrix on; setting 0 leaves the current defense
     * flag as it is. This timer is not a synced accessor, so it is held only on the side that sets
     * it.
     */
    public void setWarpDefenseTicks(int ticks) {
        this.warpDefenseTicks = Math.max(0, ticks);
        if (this.warpDefenseTicks > 0) {
            this.setDefenseActive(true);
        }
    }

    /**
     * Succeeds only with a full core (100) and no overdrive running: it empties the core, starts
     * 200 ticks of overdrive and refills the shield. Sounds and the message to the pilot happen
     * only on the server, but the state changes and the true result apply on whichever side calls
     * it.
     */
    public boolean activateCoreOverdrive(@Nullable Player pilot) {
        if (getCoreCharge() < 100.0f || isOverdriveActive()) return false;
        setCoreCharge(0.0f);
        setOverdriveTicks(200); // 10 seconds
        setShield(getMaxShield());
        if (!m_9236_().f_46443_) {
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 2.0f, 1.4f);
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 2.5f, 1.2f);
            if (pilot != null) {
                pilot.m_213846_(Component.m_237115_("message.ralverio.core_engaged"));
            }
        }
        return true;
    }

    /**
     * Switching on needs more than 5 shield; with 5 or less the pilot is told the shield is down
     * and nothing changes. Switching off is always allowed. The message and sound go out only on
     * the server.
     */
    public void toggleDefenseMatrix(Player pilot) {
        if (!isDefenseActive()) {
            if (getShield() > 5.0f) {
                setDefenseActive(true);
                if (!m_9236_().f_46443_) {
                    pilot.m_213846_(Component.m_237115_("message.ralverio.defense_on"));
                    m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.5f, 1.2f);
                }
            } else {
                if (!m_9236_().f_46443_) {
                    pilot.m_213846_(Component.m_237115_("message.ralverio.shield_down"));
                    m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.2f, 1.4f);
                }
            }
        } else {
            setDefenseActive(false);
            if (!m_9236_().f_46443_) {
                pilot.m_213846_(Component.m_237115_("message.ralverio.defense_off"));
                m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12056_, SoundSource.PLAYERS, 1.0f, 1.4f);
            }
        }
    }

    /**
     * Two mechs are allies exactly when their faction ids match; a player is an ally while riding
     * this mech. Everything else falls back to the default team check. The landing impact uses
     * this to spare allies.
     */
    @Override
    public boolean m_7307_(Entity other) {
        if (other instanceof BaseMechEntity otherMech) {
            return this.getFactionId() == otherMech.getFactionId();
        }
        if (other instanceof Player player) {
            if (this.m_20363_(player)) { 
                return true;
            }
        }
        return super.m_7307_(other);
    }

    /**
     * Runs the state machine first, then overdrive, defense drain, regeneration and the doomed
     * countdown, each split into server logic and client particles.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        MechState state = getMechState();
        if (state == MechState.DROPPING) {
            handleOrbitalDrop();
        } else if (state == MechState.LANDED) {
            if (!m_9236_().f_46443_) {
                landingStandupTimer++;
                // Being strictly greater than 40, the stand-up happens on the 41st server tick
                // after landing, going to PILOTED when ridden and IDLE otherwise.
                if (landingStandupTimer > 40) { 
                    setMechState(m_217005_() ? MechState.PILOTED : MechState.IDLE);
                }
            }
        }

        // Handle Core Overdrive visuals and countdown
        int odTicks = getOverdriveTicks();
        // The server counts down; when this tick takes it from 1 to 0 the pilot gets the exhausted
        // message once. From 200 this takes 200 server ticks.
        if (odTicks > 0) {
            if (!m_9236_().f_46443_) {
                setOverdriveTicks(odTicks - 1);
                if (odTicks - 1 == 0) {
                    Entity p = m_146895_();
                    if (p instanceof Player pilot) {
                        pilot.m_213846_(Component.m_237115_("message.ralverio.core_exhausted"));
                    }
                    m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 1.8f, 1.2f);
                }
            } else {
                // Client side only: a 40% chance per tick of one particle within a 2.2-wide column
                // 1 to 3.5 blocks above the feet.
                if (this.f_19796_.m_188501_() < 0.4f) {
                    m_9236_().m_7106_(ParticleTypes.f_175830_,
                            m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.2D,
                            m_20186_() + 1.0D + this.f_19796_.m_188500_() * 2.5D,
                            m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.2D, 0, 0.1, 0);
                }
            }
        }

        // Handle Temporal Warp Shield Depletion / Standard Active Shield Drain
        if (isDefenseActive()) {
            // During a temporal warp the timer counts down and the shield is held full, so the
            // normal drain below does not run. Once the timer reaches 0 the matrix stays on and
            // the ordinary drain takes over.
            if (!m_9236_().f_46443_) {
                if (warpDefenseTicks > 0) {
                    warpDefenseTicks--;
                    if (getShield() < getMaxShield()) {
                        setShield(getMaxShield());
                    }
                } else {
                    // Shield drains 1 point every 4 ticks
                    if (f_19797_ % 4 == 0) {
                        float currentShield = getShield();
                        // At 1 or less the shield is zeroed and the matrix shuts off with a
                        // message. At 1 point per 4 ticks a full 100 shield lasts about 400 ticks.
                        if (currentShield <= 1.0f) {
                            setShield(0.0f);
                            setDefenseActive(false); 
                            Entity p = m_146895_();
                            if (p instanceof Player pilot) {
                                pilot.m_213846_(Component.m_237115_("message.ralverio.defense_off"));
                            }
                            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12347_, SoundSource.PLAYERS, 1.5f, 1.2f);
                        } else {
                            setShield(currentShield - 1.0f);
                        }
                    }
                }
            } else {
                // Client particles are denser (70% instead of 30%) while this side's warp timer is
                // positive, and a second, wider burst is added then.
                if (this.f_19796_.m_188501_() < (warpDefenseTicks > 0 ? 0.7f : 0.3f)) {
                    m_9236_().m_7106_(ParticleTypes.f_123808_, m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
                            m_20186_() + 1.2D + this.f_19796_.m_188500_() * 2.0D, m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D, 0, 0.05, 0);
                }
                if (warpDefenseTicks > 0 && this.f_19796_.m_188501_() < 0.45f) {
                    m_9236_().m_7106_(ParticleTypes.f_175830_, m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 3.6D,
                            m_20186_() + 0.5D + this.f_19796_.m_188500_() * 3.6D, m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 3.6D, 0, 0.05, 0);
                }
            }
        }

        // Regeneration, dash refill and core charging run only on every fourth server tick; the
        // other ticks only shorten the regen cooldown.
        if (!m_9236_().f_46443_) {
            if (f_19797_ % 4 == 0) {
                // Shield regenerates 2 points every 4 ticks once the cooldown has run out
                if (shieldRegenCooldown > 0) {
                    // On these ticks the cooldown drops by 4 and skips regeneration, so
                    // regeneration waits until a fourth tick finds it at 0.
                    shieldRegenCooldown = Math.max(0, shieldRegenCooldown - 4);
                } else {
                    // No regeneration while the matrix is on. At 2 per 4 ticks an empty shield
                    // refills to 100 in 200 ticks.
                    if (getShield() < getMaxShield() && !isDefenseActive()) {
                        setShield(getShield() + 2.0f);
                    }
                }

                // Dash recharges 3.2 points every 4 ticks
                if (getDashCharge() < 100.0f) {
                    // At 3.2 per 4 ticks one dash's worth (about 33.3) takes 11 steps, or 44
                    // ticks, and an empty bar needs 32 steps, or 128 ticks; the setter caps it at
                    // 100.
                    setDashCharge(getDashCharge() + 3.2f); 
                }

                // Core charges slowly while piloted and not in overdrive
                if (m_217005_() && !isOverdriveActive() && getCoreCharge() < 100.0f) {
                    // The value before the add is kept so the ready message plays only on the step
                    // that crosses 100. At 0.25 per step a full core takes 400 steps, or 1600
                    // ticks.
                    float oldCharge = getCoreCharge();
                    addCoreCharge(0.25f);
                    if (oldCharge < 100.0f && getCoreCharge() >= 100.0f) {
                        Entity p = m_146895_();
                        if (p instanceof Player pilot) {
                            pilot.m_213846_(Component.m_237115_("message.ralverio.core_ready"));
                            m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.2f, 1.8f);
                        }
                    }
                }
            } else {
                if (shieldRegenCooldown > 0) shieldRegenCooldown--;
            }

            // The countdown is per instance and starts at 200; it is not saved, so a DOOMED mech
            // loaded from NBT counts a fresh 200 ticks before it explodes.
            if (state == MechState.DOOMED) {
                doomedCountdown--;
                if (doomedCountdown <= 0) {
                    explodeAndDestroy();
                } else if (f_19797_ % 3 == 0 && this.f_19796_.m_188501_() < 0.4f) {
                    // This runs on the server, so the smoke is sent to the players; a count of 0
                    // gives it the velocity (0, 0.1, 0).
                    ((net.minecraft.server.level.ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123777_, m_20185_() + (this.f_19796_.m_188500_() - 0.5D), m_20186_() + 3.0D, m_20189_() + (this.f_19796_.m_188500_() - 0.5D), 0, 0, 0.1, 0, 1.0);
                }
            }
        }
    }

    /**
     * Called each tick while DROPPING, on both sides. In the air it sets the velocity straight
     * down at 2.5 and the client draws four particles; on the ground the server switches to LANDED
     * and applies the impact once, because the state change ends these calls.
     */
    protected void handleOrbitalDrop() {
        if (!m_20096_()) {
            m_20334_(0.0D, -2.5D, 0.0D); // Brutal, rapid descent!
            if (m_9236_().f_46443_) {
                for (int i = 0; i < 4; ++i) {
                    m_9236_().m_7106_(ParticleTypes.f_123744_,
                            m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
                            m_20186_() + this.f_19796_.m_188500_() * 3.0D,
                            m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
                            0, 0.4, 0);
                }
            }
        } else {
            if (!m_9236_().f_46443_) {
                setMechState(MechState.LANDED);
                landingStandupTimer = 0;

                // The impact box is the mech's bounding box grown by 6 horizontally and 2
                // vertically on each side.
                AABB impactArea = this.m_20191_().m_82377_(6.0D, 2.0D, 6.0D);
                // Excludes the mech itself and anything the ally check accepts: same-faction mechs
                // and the mech's own rider.
                List<LivingEntity> targets = m_9236_().m_6443_(LivingEntity.class, impactArea, e -> e != this && !m_7307_(e));
                for (LivingEntity target : targets) {
                    // Each target takes a flat 45 damage from a source built with this mech.
                    target.m_6469_(m_269291_().m_269036_(this, null), 45.0f);
                    // Knockback points from the mech to the target, scaled to 1.8 horizontally,
                    // with a fixed 0.6 upward; a target at the very same position gets no
                    // horizontal push because normalizing a zero vector gives zero.
                    Vec3 knockback = target.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(1.8D);
                    target.m_20334_(knockback.f_82479_, 0.6D, knockback.f_82481_);
                }
                m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 3.0f, 0.8f);
            }
        }
    }

    /**
     * Layers in order: full immunity, then the matrix's 80% block, then the shield soaking the
     * rest, then core charging and health. Example: 50 damage with the matrix on and 30 shield
     * blocks 40 at a cost of 16 (shield 14), then the shield soaks the last 10 (shield 4) and the
     * call returns false.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        MechState state = getMechState();
        // While DROPPING or during a warp, every hit is refused; only the warp case plays a sound.
        if (state == MechState.DROPPING || warpDefenseTicks > 0) {
            if (warpDefenseTicks > 0) {
                m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.5f, 1.2f);
            }
            return false; // 100% invulnerable during drop or temporal warp
        }

        // Active Energy Shield Protection (80% blocked, 20% passed to armor)
        if (isDefenseActive()) {
            // Only 20% of the damage goes on past the matrix. The shield pays 40% of the blocked
            // part, and a drained shield turns the matrix off.
            float blocked = amount * 0.80f;
            amount = amount * 0.20f; 

            // Blocking drains shield energy at 40% of the blocked damage
            float shieldCost = blocked * 0.4f;
            setShield(Math.max(0.0f, getShield() - shieldCost));

            if (getShield() <= 0.0f) {
                setDefenseActive(false);
            }
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.5f, 0.9f);
        }

        // Reset even when the hit is fully absorbed, so any damage at all pauses regeneration.
        shieldRegenCooldown = 100; // Delay before regen starts

        float currentShield = getShield();
        if (currentShield > 0) {
            if (!m_9236_().f_46443_) {
                m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.2f, 1.4f);
            }
            // A hit the shield fully covers returns false, so health, core charge and the doomed
            // check are skipped. A larger hit empties the shield and only the remainder continues.
            if (amount <= currentShield) {
                setShield(currentShield - amount);
                return false; 
            } else {
                float remainder = amount - currentShield;
                setShield(0.0f);
                if (!m_9236_().f_46443_) {
                    m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12347_, SoundSource.PLAYERS, 1.8f, 0.8f);
                    Entity p = m_146895_();
                    if (p instanceof Player pilot) {
                        pilot.m_213846_(Component.m_237115_("message.ralverio.shield_down"));
                    }
                }
                amount = remainder;
            }
        }

        // Core charge grows by 20% of the damage that got past the shields, so 20 damage reaching
        // health adds 4; nothing is added during overdrive.
        if (!m_9236_().f_46443_) {
            if (!isOverdriveActive()) {
                // Passive charge from taking damage (0.2 per point)
                addCoreCharge(amount * 0.20f); 
            }
        }

        boolean damaged = super.m_6469_(source, amount);

        // After health damage the server marks the mech DOOMED at or below 15% of max health (30
        // of 200), only once, since the state check stops a repeat.
        if (!m_9236_().f_46443_ && m_21223_() <= (m_21233_() * 0.15f) && getMechState() != MechState.DOOMED) {
            setMechState(MechState.DOOMED);
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 2.0f, 0.6f);
        }

        return damaged;
    }

    /**
     * Needs about one third of the bar; the 0.01 tolerance lets a charge a hair under 33.333 still
     * pass after float rounding. The input is turned into a horizontal vector from the current
     * yaw, normalized and scaled to 1.5, and a small lift of 0.15 is added. With both inputs at 0
     * the normalized vector is zero, so only the lift is applied.
     */
    public void performDash(float forward, float strafe) {
        if (getDashCharge() < DASH_COST - 0.01f) return;

        // Subtract a third of the charge bar
        setDashCharge(Math.max(0.0f, getDashCharge() - DASH_COST));
        float yaw = m_146908_() * ((float) Math.PI / 180F);
        
        // Horizontal push of 1.5 with a small vertical lift of 0.15
        Vec3 direction = new Vec3(
                -Mth.m_14031_(yaw) * forward + Mth.m_14089_(yaw) * strafe,
                0.0D,
                Mth.m_14089_(yaw) * forward + Mth.m_14031_(yaw) * strafe
        ).m_82541_().m_82490_(1.5D); 

        this.m_20256_(this.m_20184_().m_82520_(direction.f_82479_, 0.15D, direction.f_82481_));
        // Marks the new velocity to be sent to clients.
        this.f_19812_ = true;
        
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11928_, SoundSource.PLAYERS, 2.0F, 0.7F);
    }

    /**
     * Only acts when the passenger is a player: the player is dismounted and launched upward, and
     * then the mech explodes and is removed. With no player rider nothing happens.
     */
    public void ejectPilot() {
        Entity passenger = this.m_146895_();
        if (passenger instanceof Player player) {
            player.m_8127_();
            // Launch the player upward
            player.m_20334_(0.0D, 2.4D, 0.0D);
            // Mark the new velocity for syncing to the client
            player.f_19864_ = true;
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.5f, 1.5f);
            explodeAndDestroy();
        }
    }

    /**
     * Server only: a power 4 explosion 1.5 blocks above the feet, attributed to this mech,
     * followed by removal.
     */
    protected void explodeAndDestroy() {
        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_() + 1.5D, m_20189_(), 4.0F, Level.ExplosionInteraction.MOB);
            m_146870_(); // Remove entity
        }
    }

    /**
     * A dye recolors the mech: the faction is chosen from the dye's color first, which resets both
     * colors, and then the primary color is replaced with the dye's RGB packed as 0xRRGGBB. For
     * example components 1.0, 0.5 and 0.0 give 255, 127 and 0, or 0xFF7F00. One dye is used up
     * unless the player is in creative mode.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        
        if (held.m_41720_() instanceof DyeItem dye) {
            if (!m_9236_().f_46443_) {
                MechFaction matched = MechFaction.byDye(dye.m_41089_());
                setFaction(matched);
                float[] rgb = dye.m_41089_().m_41068_();
                int r = (int) (rgb[0] * 255.0f);
                int g = (int) (rgb[1] * 255.0f);
                int b = (int) (rgb[2] * 255.0f);
                setPrimaryColor((r << 16) | (g << 8) | b);
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, 1.0f, 1.2f);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // A dropping mech cannot be boarded. Boarding a doomed mech leaves its countdown running.
        if (!m_20160_() && !player.m_20159_() && getMechState() != MechState.DROPPING) {
            // Boarding is done on the server; a DOOMED mech keeps its state and countdown, and any
            // other state becomes PILOTED.
            if (!m_9236_().f_46443_) {
                player.m_20329_(this);
                if (getMechState() != MechState.DOOMED) setMechState(MechState.PILOTED);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    /**
     * The controlling rider is the first passenger, if it is a living entity.
     */
    @Nullable
    public LivingEntity m_6688_() {
        Entity passenger = this.m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    /**
     * While ridden, the mech faces the rider's yaw and half their pitch, and its body and head
     * follow. The side that controls the movement steers by the rider's input; on the other side a
     * player-ridden mech has its velocity zeroed and waits for position updates. Unridden, it
     * moves as a normal mob.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6084_()) {
            LivingEntity rider = m_6688_();
            if (this.m_20160_() && rider != null) {
                this.m_146922_(rider.m_146908_());
                this.f_19859_ = m_146908_();
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(m_146908_(), m_146909_());
                this.f_20883_ = m_146908_();
                this.f_20885_ = this.f_20883_;

                if (this.m_6109_()) {
                    travelPiloted(rider, travelVector);
                } else if (rider instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }
                return;
            }
        }
        super.m_7023_(travelVector);
    }

    /**
     * The rider's forward input is used as-is and strafe is scaled by 0.7; backward input is
     * halved, so -1 becomes -0.5. The speed is taken from the movement speed attribute before the
     * vanilla travel logic runs with the rebuilt vector.
     */
    protected void travelPiloted(LivingEntity rider, Vec3 travelVector) {
        float forward = rider.f_20902_; 
        float strafe = rider.f_20900_ * 0.7F; 

        if (forward <= 0.0F) {
            forward *= 0.5F; 
        }

        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
        super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
    }

    /**
     * The rider is placed centered over the mech, 2.8 blocks above its base.
     */
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (this.m_20363_(passenger)) {
            // Cockpit seat sits 2.8 blocks above the mech's base
            double cockpitY = this.m_20186_() + 2.8D; 
            moveFunction.m_20372_(passenger, this.m_20185_(), cockpitY, this.m_20189_());
        }
    }

    public boolean m_20152_() {
        return false;
    }

    /**
     * Saves every synced value except the maximum shield, plus the warp timer. The doomed
     * countdown, stand-up timer and regen cooldown are not written.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128344_("MechState", getMechState().getId());
        tag.m_128405_("FactionId", getFactionId());
        tag.m_128405_("PrimaryColor", getPrimaryColor());
        tag.m_128405_("SecondaryColor", getSecondaryColor());
        tag.m_128350_("Shield", getShield());
        tag.m_128350_("DashCharge", getDashCharge());
        tag.m_128350_("CoreCharge", getCoreCharge());
        tag.m_128405_("OverdriveTicks", getOverdriveTicks());
        tag.m_128379_("DefenseActive", isDefenseActive());
        tag.m_128405_("WarpDefenseTicks", getWarpDefenseTicks());
    }

    /**
     * setFaction runs before the color keys so saved custom colors replace the faction defaults.
     * The warp timer is read last because a positive value switches the matrix back on. The shield
     * is clamped against the maximum shield as it is when loaded.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("MechState")) setMechState(MechState.byId(tag.m_128445_("MechState")));
        if (tag.m_128441_("FactionId")) setFaction(MechFaction.byId(tag.m_128451_("FactionId")));
        if (tag.m_128441_("PrimaryColor")) setPrimaryColor(tag.m_128451_("PrimaryColor"));
        if (tag.m_128441_("SecondaryColor")) this.f_19804_.m_135381_(DATA_SECONDARY_COLOR, tag.m_128451_("SecondaryColor"));
        if (tag.m_128441_("Shield")) setShield(tag.m_128457_("Shield"));
        if (tag.m_128441_("DashCharge")) setDashCharge(tag.m_128457_("DashCharge"));
        if (tag.m_128441_("CoreCharge")) setCoreCharge(tag.m_128457_("CoreCharge"));
        if (tag.m_128441_("OverdriveTicks")) setOverdriveTicks(tag.m_128451_("OverdriveTicks"));
        if (tag.m_128441_("DefenseActive")) setDefenseActive(tag.m_128471_("DefenseActive"));
        if (tag.m_128441_("WarpDefenseTicks")) setWarpDefenseTicks(tag.m_128451_("WarpDefenseTicks"));
    }
}
