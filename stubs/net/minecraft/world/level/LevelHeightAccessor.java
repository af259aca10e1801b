// Stand-in for net.minecraft.world.level.LevelHeightAccessor (host API the mod calls; no real game here).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();
}
