// Stand-in for net.minecraft.world.level.block.EntityBlock (host API the mod calls; no real game here).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    BlockEntity m_142194_(BlockPos p0, BlockState p1);
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level p0, BlockState p1, BlockEntityType<T> p2) {
        return null;
    }
}
