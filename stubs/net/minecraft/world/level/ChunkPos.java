// Stand-in for net.minecraft.world.level.ChunkPos: the 16 x 16 column a block lies in.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(BlockPos pos) {
        this.x = pos.m_123341_() >> 4;
        this.z = pos.m_123343_() >> 4;
    }
}
