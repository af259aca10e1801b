// Stand-in for net.minecraft.world.item.BlockItem: the item that places a block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    /** Each block's item, as the game keeps it. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    /**
     * Places the block in the empty cell against the clicked face, in the state the block chooses
     * for the placement (the level makes its block entity); one item is used, unless instabuild.
     */
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        Level level = placeContext.m_43725_();
        BlockPos pos = placeContext.m_8083_();
        BlockState state = block.m_5573_(placeContext);
        if (state == null || !level.m_8055_(pos).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_46597_(pos, state);
        Player player = placeContext.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) {
            placeContext.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
