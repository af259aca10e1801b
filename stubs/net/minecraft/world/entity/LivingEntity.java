// Stand-in for net.minecraft.world.entity.LivingEntity: health (synched), attributes from the
// registered AttributeSupplier, damage through Forge's LivingAttackEvent, death, status effects,
// and travel with gravity 0.08 and friction.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> handItems = new HashMap<>();
    private float speed;
    private boolean dead;
    private int deathTime;

    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20900_;
    public float f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.speed = (float) m_21133_(Attributes.f_22279_);
        setHealth(m_21233_());
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    // ---- health, attributes and effects ----

    public double m_21133_(Attribute attribute) {
        // Only the base value is read here; Minecraft's getAttributeValue also applies modifiers,
        // such as those from worn items or effects.
        return attributes.getBaseValue(attribute);
    }
    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH);
    }
    public void setHealth(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH, Mth.m_14036_(health, 0.0F, m_21233_()));
    }
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }
    public void m_5634_(float amount) {
        if (m_21223_() > 0) {
            setHealth(m_21223_() + amount);
        }
    }
    public boolean isDeadOrDying() {
        return m_21223_() <= 0;
    }
    @Override
    public boolean m_6084_() {
        return !isRemoved() && m_21223_() > 0;
    }
    @Override
    public boolean m_6087_() {
        return !isRemoved();
    }
    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any effect of the same kind and always returns true, unlike Minecraft, which
        // can refuse an effect or merge it into the one present.
        effects.put(effect.getEffect(), effect);
        return true;
    }
    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }
    public RandomSource m_217043_() {
        return this.f_19796_;
    }
    public ItemStack m_21120_(InteractionHand hand) {
        return handItems.getOrDefault(hand, ItemStack.f_41583_);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        handItems.put(hand, stack);
    }
    public void m_21190_(InteractionHand hand) {
        // The break sound and particles: nothing to show here.
    }

    /**
     * Damage: Forge's LivingAttackEvent is posted first on either side (cancelled: no damage);
     * the server then takes the amount off the health, and the entity dies at 0.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (m_9236_().f_46443_ || isRemoved() || isDeadOrDying()) {
            return false;
        }
        // The whole amount comes off here: no armour, resistance or invulnerability ticks reduce
        // it, as they would in Minecraft.
        setHealth(m_21223_() - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }
    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        // Only the overridable custom drop runs here, with looting 0; Forge's LivingDeathEvent is
        // not posted and no loot table drops, unlike Minecraft.
        m_7472_(source, 0, true);
        m_9236_().m_7605_(this, (byte) 3);
    }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Jump boost does not lower the fall damage here, unlike Minecraft.
        int damage = Mth.m_14167_((distance - 3.0F) * multiplier);
        if (damage <= 0) {
            return false;
        }
        m_6469_(source, damage);
        return true;
    }
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) {
            return;
        }
        this.f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_,
                motion.f_82481_ / 2 - push.f_82481_);
    }

    // ---- ticking and movement ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        f_20884_ = f_20883_;
        if (!m_20159_()) {
            m_7023_(new Vec3(f_20900_, 0, f_20902_));
        }
        m_5632_(m_146908_(), 0.0F);
        // The dead leave the level 20 ticks later; a player stays (nothing respawns here).
        if (isDeadOrDying() && !m_9236_().f_46443_ && ++deathTime >= 20 && !(this instanceof Player)) {
            m_146870_();
        }
    }
    protected float m_5632_(float yRot, float amount) {
        f_20883_ += Mth.m_14177_(yRot - f_20883_) * 0.3F;
        return amount;
    }
    @Override
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }
    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /**
     * Walks by the input (strafe, up, forward) turned by the yaw, then falls by 0.08 a tick (0.01
     * with slow falling) with friction 0.91, 0.6 * 0.91 on the ground. Only where the entity's
     * motion is worked out (see isControlledByLocalInstance).
     */
    public void m_7023_(Vec3 input) {
        if (!m_6109_()) {
            return;
        }
        boolean grounded = m_20096_();
        float friction = grounded ? 0.6F * 0.91F : 0.91F;
        float moveSpeed = grounded ? speed * (0.21600002F / (friction * friction * friction)) : 0.02F;
        if (input.m_82556_() > 1.0E-7) {
            Vec3 scaled = (input.m_82556_() > 1.0 ? input.m_82541_() : input).m_82490_(moveSpeed);
            float sin = Mth.m_14031_(m_146908_() * ((float) Math.PI / 180F));
            float cos = Mth.m_14089_(m_146908_() * ((float) Math.PI / 180F));
            m_20256_(m_20184_().m_82520_(scaled.f_82479_ * cos - scaled.f_82481_ * sin, scaled.f_82480_,
                    scaled.f_82481_ * cos + scaled.f_82479_ * sin));
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 motion = m_20184_();
        double gravity = 0.08;
        if (motion.f_82480_ <= 0 && hasEffect(MobEffects.f_19591_)) {
            gravity = 0.01;
            this.f_19789_ = 0;
        }
        double vy = m_20068_() ? motion.f_82480_ : motion.f_82480_ - gravity;
        m_20334_(motion.f_82479_ * friction, vy * 0.98, motion.f_82481_ * friction);
    }
    public void m_267651_(boolean includeHeight) {
        // The walk animation: nothing is drawn here.
    }

    /** Leaving a vehicle puts a living rider at the vehicle's dismount spot (on top when it is gone). */
    @Override
    public void m_8127_() {
        Entity old = m_20202_();
        super.m_8127_();
        if (old != null && !m_9236_().f_46443_ && !isRemoved()) {
            Vec3 spot = old.isRemoved() ? new Vec3(old.m_20185_(), old.m_20191_().f_82292_, old.m_20189_()) : old.m_7688_(this);
            m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_, m_146908_(), m_146909_());
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only the health is saved and restored here; Minecraft also keeps effects, attributes,
        // death time and more.
        tag.m_128350_("Health", m_21223_());
    }
    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            setHealth(tag.m_128457_("Health"));
        }
    }
}
