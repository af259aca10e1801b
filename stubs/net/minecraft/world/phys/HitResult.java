// Stand-in for net.minecraft.world.phys.HitResult (host API the mod calls; no real game here).
package net.minecraft.world.phys;

public abstract class HitResult {
    public HitResult.Type m_6662_() {
        return null;
    }
    public Vec3 m_82450_() {
        return null;
    }

    public enum Type {
        BLOCK, MISS;
    }
}
