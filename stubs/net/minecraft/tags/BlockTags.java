// Stand-in for net.minecraft.tags.BlockTags (host API the mod calls; no real game here).
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static TagKey<Block> f_13035_;
    public static TagKey<Block> f_13041_;
    public static TagKey<Block> f_13106_;
}
