// Stand-in for net.minecraft.world.level.LevelWriter: changing blocks and adding entities (Level does the work).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker);

    boolean m_46961_(BlockPos pos, boolean dropBlock);

    boolean m_7967_(Entity entity);
}
