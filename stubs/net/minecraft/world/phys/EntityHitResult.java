// Stand-in for net.minecraft.world.phys.EntityHitResult (host API the mod calls; no real game here).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    public Entity m_82443_() {
        return null;
    }
}
