// Stand-in for net.minecraft.world.level.LevelHeightAccessor: the level's lowest block height.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();
}
