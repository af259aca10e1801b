// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (host API the mod calls; no real game here).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    public BlockEntity(BlockEntityType<?> p0, BlockPos p1, BlockState p2) {
    }
    public <T> LazyOptional<T> getCapability(Capability<T> p0, Direction p1) {
        return null;
    }
    public void invalidateCaps() {
        
    }
    public void m_142466_(CompoundTag p0) {
        
    }
    protected void m_183515_(CompoundTag p0) {
        
    }
    public void m_6596_() {
        
    }
}
