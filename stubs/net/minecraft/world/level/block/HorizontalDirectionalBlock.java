// Stand-in for net.minecraft.world.level.block.HorizontalDirectionalBlock (host API the mod calls; no real game here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    public static final DirectionProperty f_54117_ = new DirectionProperty("facing");
}
