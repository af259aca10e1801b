// Stand-in for net.minecraft.world.damagesource.DamageSources (host API the mod calls; no real game here).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269036_(Entity direct, Entity causing) {
        return null;
    }
    public DamageSource m_269333_(LivingEntity p0) {
        return null;
    }
    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return null;
    }
}
