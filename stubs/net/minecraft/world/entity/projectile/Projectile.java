// Stand-in for net.minecraft.world.entity.projectile.Projectile: a shot with an owner, which leaves
// the owner's vehicle chain behind before it can hit it, and hands each hit to onHitEntity or
// onHitBlock.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    /**
     * This stub holds the entity itself; Minecraft stores the owner's UUID and looks it up again,
     * so the owner survives saving.
     */
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }
    public Entity m_19749_() {
        return owner;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) {
            leftOwner = owner == null || m_9236_().getEntities(this, m_20191_().expandTowards(m_20184_()).m_82400_(1.0),
                    e -> e.getRootVehicle() == owner.getRootVehicle()).isEmpty();
        }
        super.m_8119_();
    }

    protected boolean m_5603_(Entity target) {
        if (!target.m_6084_() || !target.m_6087_() || target.m_5833_()) {
            return false;
        }
        return owner == null || leftOwner || !owner.m_20365_(target);
    }
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            m_5790_(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }
    protected void m_5790_(EntityHitResult result) {
    }
    /**
     * This does nothing here; Minecraft's version lets the hit block react through its
     * onProjectileHit.
     */
    protected void onHitBlock(BlockHitResult result) {
    }
    /** Sends the shot along the direction at the given speed, scattered by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(
                this.f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                this.f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                this.f_19796_.nextGaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, motion.m_165924_()) * 180.0 / Math.PI));
    }
}
