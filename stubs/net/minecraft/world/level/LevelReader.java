// Stand-in for net.minecraft.world.level.LevelReader (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter, EntityGetter {
    default BlockPos m_5452_(Heightmap.Types p0, BlockPos p1) {
        return null;
    }
}
