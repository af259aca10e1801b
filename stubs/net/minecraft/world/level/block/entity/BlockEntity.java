// Stand-in for net.minecraft.world.level.block.entity.BlockEntity: the data a block keeps at its
// position, with Forge's capabilities and the save and load of its tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
    }

    /** The type the level asks the block's ticker for. */
    public BlockEntityType<?> getType() {
        return type;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.empty();
    }
    public void invalidateCaps() {
    }
    /** Called when the block entity leaves the level. */
    public void setRemoved() {
        invalidateCaps();
    }
    public void m_142466_(CompoundTag tag) {
    }
    protected void m_183515_(CompoundTag tag) {
    }
    /** The tag the level saves this block entity under. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
    /** Marks the data changed; nothing is written to disk here. */
    public void m_6596_() {
    }
}
