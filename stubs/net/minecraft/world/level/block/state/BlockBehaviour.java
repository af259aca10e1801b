// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour: a block's default behaviour,
// its properties, and the state methods that ask the block.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.air ? VoxelShape.EMPTY : VoxelShape.BLOCK;
    }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    /** When the block changes, its block entity goes with it. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (this instanceof EntityBlock && !newState.m_60713_(state.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static abstract class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return tag.contains(owner);
        }
        public boolean m_280555_() {
            return !owner.properties.air && !owner.properties.liquid;
        }
        public boolean m_60713_(Block block) {
            return owner == block;
        }
        public Block m_60734_() {
            return owner;
        }
        public boolean m_60795_() {
            return owner.properties.air;
        }
        public RenderShape m_60799_() {
            return owner.m_7514_((BlockState) this);
        }
        public float m_60800_(BlockGetter level, BlockPos pos) {
            return owner.properties.destroyTime;
        }
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            return m_280555_();
        }
        /** Air and liquids have no collision; other blocks collide with their shape. */
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            // The block is asked with a null context, where the game passes
            // CollisionContext.empty(), so an override that reads the context gets null here.
            return owner.properties.air || owner.properties.liquid ? VoxelShape.EMPTY
                    : owner.m_5940_((BlockState) this, level, pos, null);
        }
        public FluidState m_60819_() {
            return owner.properties.liquid ? FluidState.LAVA : FluidState.EMPTY;
        }
    }

    public static class Properties {
        float destroyTime;
        boolean air;
        boolean liquid;

        public static BlockBehaviour.Properties m_284310_() {
            return new Properties();
        }

        public BlockBehaviour.Properties m_60978_(float strength) {
            // The game's strength(float) sets explosion resistance to the same value as well; here
            // only the destroy time is kept.
            this.destroyTime = strength;
            return this;
        }

        public BlockBehaviour.Properties air() {
            this.air = true;
            return this;
        }

        /** The only liquid here is lava. */
        public BlockBehaviour.Properties liquid() {
            this.liquid = true;
            return this;
        }
    }
}
