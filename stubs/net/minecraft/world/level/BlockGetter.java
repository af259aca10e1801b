// Stand-in for net.minecraft.world.level.BlockGetter (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.world.phys.BlockHitResult;

public interface BlockGetter extends LevelHeightAccessor {
    default BlockHitResult m_45547_(ClipContext p0) {
        return null;
    }
}
