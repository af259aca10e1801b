// Stand-in for net.minecraft.world.level.ChunkPos (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public ChunkPos(BlockPos p0) {
    }
}
