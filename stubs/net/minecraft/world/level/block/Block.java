// Stand-in for net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(new AABB(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0));
    }
    /** Drops the stack as an item entity at the middle of the block. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // The game drops at a random spot inside the block with a small random motion, and skips
        // the drop when the doTileDrops rule is off; here the item always lands at the exact
        // centre.
        if (!level.f_46443_ && !stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
    }
    /** Without loot tables, a block drops itself as its item. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        List<ItemStack> drops = new ArrayList<>();
        Item item = state.m_60734_().m_5456_();
        if (item != Items.AIR) drops.add(new ItemStack(item));
        return drops;
    }
    protected void m_49959_(BlockState state) {
        this.defaultState = state;
    }
    public BlockState m_49966_() {
        return defaultState;
    }
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public Item m_5456_() {
        return BlockItem.BY_BLOCK.getOrDefault(this, Items.AIR);
    }
}
