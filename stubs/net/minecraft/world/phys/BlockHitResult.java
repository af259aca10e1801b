// Stand-in for net.minecraft.world.phys.BlockHitResult (host API the mod calls; no real game here).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    public BlockPos m_82425_() {
        return null;
    }
    public Direction m_82434_() {
        return null;
    }
}
