// Stand-in for net.minecraft.world.damagesource.DamageSource (host API the mod calls; no real game here).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    public boolean m_269533_(TagKey<DamageType> p0) {
        return false;
    }
    public boolean m_276093_(ResourceKey<DamageType> p0) {
        return false;
    }
    public Vec3 m_7270_() {
        return null;
    }
    public Entity m_7639_() {
        return null;
    }
    public Entity m_7640_() {
        return null;
    }
}
