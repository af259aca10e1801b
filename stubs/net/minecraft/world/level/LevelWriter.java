// Stand-in for net.minecraft.world.level.LevelWriter (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    default boolean m_46953_(BlockPos p0, boolean dropBlock, Entity breaker) {
        return false;
    }
    default boolean m_46961_(BlockPos p0, boolean dropBlock) {
        return false;
    }
    default boolean m_7967_(Entity p0) {
        return false;
    }
}
