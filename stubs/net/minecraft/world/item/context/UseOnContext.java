// Stand-in for net.minecraft.world.item.context.UseOnContext: a player's use of the held item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public InteractionHand getHand() {
        return hand;
    }
    public Direction getClickedFace() {
        return hit.m_82434_();
    }
    public ItemStack m_43722_() {
        // The game's context keeps the stack held when it was made; this stub reads the hand anew
        // on each call.
        return player.m_21120_(hand);
    }
    public Player m_43723_() {
        return player;
    }
    public Level m_43725_() {
        return player.m_9236_();
    }
    public BlockPos m_8083_() {
        return hit.m_82425_();
    }
    /** The horizontal direction the player faces. */
    public Direction m_8125_() {
        return Direction.fromYRot(player.m_146908_());
    }
}
