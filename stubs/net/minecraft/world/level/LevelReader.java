// Stand-in for net.minecraft.world.level.LevelReader: reading blocks and entities of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter, EntityGetter {
    /** The cell above the highest non-air block of the column. */
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = 319; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) {
                return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
            }
        }
        return new BlockPos(pos.m_123341_(), m_141937_(), pos.m_123343_());
    }
}
