// Stand-in for net.minecraft.world.level.block.VineBlock (host API the mod calls; no real game here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class VineBlock extends Block {
    protected VineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
