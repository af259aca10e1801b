// Stand-in for net.minecraft.world.entity.projectile.Projectile (host API the mod calls; no real game here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
    }

    public Entity m_19749_() {
        return null;
    }
    protected boolean m_5603_(Entity p0) {
        return false;
    }
    protected void m_5790_(EntityHitResult p0) {
        
    }
    protected void m_6532_(HitResult p0) {
        
    }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        
    }
}
