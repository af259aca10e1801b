// Stand-in for net.minecraft.world.item.context.BlockPlaceContext: a use on a block that places
// one in the cell against the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43723_(), context.getHand(), context.hit);
    }

    /** Where the block goes: the cell against the clicked face. */
    public BlockPos m_8083_() {
        return super.m_8083_().m_121945_(getClickedFace());
    }
}
