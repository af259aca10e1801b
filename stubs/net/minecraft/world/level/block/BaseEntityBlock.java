// Stand-in for net.minecraft.world.level.block.BaseEntityBlock (host API the mod calls; no real game here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties p0) {
        super(p0);
    }
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> p0, BlockEntityType<E> p1, BlockEntityTicker<? super E> p2) {
        return null;
    }
}
