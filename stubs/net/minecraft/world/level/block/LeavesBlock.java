// Stand-in for net.minecraft.world.level.block.LeavesBlock (host API the mod calls; no real game here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeavesBlock extends Block {
    protected LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    public static final BooleanProperty f_54419_ = new BooleanProperty("persistent");
}
