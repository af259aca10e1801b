// Stand-in for net.minecraft.tags.BlockTags: the block tags the mod reads (the flat level has no
// leaves, flowers or logs, so they hold none).
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>("minecraft:leaves");
    public static final TagKey<Block> f_13041_ = new TagKey<>("minecraft:flowers");
    public static final TagKey<Block> f_13106_ = new TagKey<>("minecraft:logs");
}
