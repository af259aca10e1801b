/*
 * Titan weapon round built on a throwable item projectile. withWeapon copies damage, explosion
 * power and burn time from a TitanWeapon, and the hit handlers apply these values. On an entity
 * hit it deals the stored damage through a source built from the round and its shooter. On any hit
 * where f_46443_ is false, it either explodes with no block interaction or, with no power, emits a
 * small puff and a sound, and then removes itself. An unspent round is removed once f_19797_
 * passes 100.
 */
package com.ralverio.entity;

import com.ralverio.RalveRioMod;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class TitanEnergyBlastEntity extends ThrowableItemProjectile {
    public TitanEnergyBlastEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public TitanEnergyBlastEntity(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
    }

    public TitanEnergyBlastEntity(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    /**
     * These defaults apply when withWeapon is never called: 35 damage, power 1.5 and no burning.
     */
    private float damage = 35.0f;
    private float explosionPower = 1.5f;
    private int igniteSeconds = 0;

    /**
     * Overwrites all three defaults and returns this so it can be chained onto construction. A
     * positive burn time is also passed to m_20254_ on the round itself, the same call later made
     * on each hit target.
     */
    public TitanEnergyBlastEntity withWeapon(TitanWeapon weapon) {
        this.damage = weapon.getDamage();
        this.explosionPower = weapon.getExplosionPower();
        this.igniteSeconds = weapon.getIgniteSeconds();
        if (this.igniteSeconds > 0) {
            this.m_20254_(this.igniteSeconds);
        }
        return this;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42749_;
    }

    @Override
    protected float m_7139_() {
        return 0.0f;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Lifetime cap: where f_46443_ is false and f_19797_ exceeds 100, the round is removed and
        // the rest of the tick is skipped.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > 100) {
            this.m_146870_();
            return;
        }
        // Trail for the f_46443_ side: two particles per tick near the round's position, with zero
        // velocity.
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_175830_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.2, this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 0.2, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.2, 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * A round never hits the Titan its shooter is riding.
     */
    @Override
    protected boolean m_5603_(Entity target) {
        Entity owner = this.m_19749_();
        // A null owner skips this check and leaves the decision to super.
        if (owner != null && target == owner.m_20202_()) return false;
        return super.m_5603_(target);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        Entity shooter = this.m_19749_();
        // The shooter takes no damage, and neither does any target for which m_20365_ returns
        // true. super has already run by this point.
        if (target == shooter || target.m_20365_(this)) return;
        DamageSource src =
                this.m_269291_().m_269390_(this, shooter);
        target.m_6469_(src, this.damage);
        // The target gets the same burn time as the round; zero skips the call.
        if (this.igniteSeconds > 0) {
            target.m_20254_(this.igniteSeconds);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Logs the hit position only when the ralverio.autotest system property is set to
        // something non-empty; an unset property logs nothing.
        if (!this.m_9236_().f_46443_
                && !System.getProperty("ralverio.autotest", "").isEmpty()) {
            RalveRioMod.LOGGER.info("[autotest] round hit at {}",
                    result.m_82450_());
        }
        if (!this.m_9236_().f_46443_) {
            // Positive power explodes with ExplosionInteraction.NONE. Zero or negative power takes
            // the particle-and-sound branch instead.
            if (this.explosionPower > 0.0f) {
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.explosionPower, Level.ExplosionInteraction.NONE);
            } else if (this.m_9236_() instanceof ServerLevel server) {
                // No explosion: a small puff of particles and a sound instead.
                server.m_8767_(ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        6, 0.15, 0.15, 0.15, 0.2);
                server.m_8767_(ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        2, 0.1, 0.1, 0.1, 0.02);
                this.m_9236_().m_5594_(null, this.m_20183_(),
                        SoundEvents.f_11668_,
                        SoundSource.PLAYERS, 0.25f, 1.9f);
            }
            // Removal follows either branch, so a round is spent on its first hit. Where f_46443_
            // is true, the round is not removed here.
            this.m_146870_();
        }
    }
}
