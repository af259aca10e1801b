// Stand-in for net.minecraft.server.level.ServerPlayerGameMode: a player's actions on the world, run
// as the game runs them (right-clicks on entities, blocks and the air, and breaking a block).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /** Right-click on an entity: its interact first, then the held item's, unless that took the action. */
    public static InteractionResult interactOn(ServerPlayer player, Entity target, InteractionHand hand) {
        InteractionResult result = target.interact(player, hand);
        if (result.consumesAction()) return result;
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41619_() && target instanceof LivingEntity living) {
            result = stack.m_41720_().m_6880_(stack, player, living, hand);
            if (result.consumesAction()) {
                if (stack.m_41619_()) player.m_21008_(hand, ItemStack.f_41583_);
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Right-click on a block: the block's use first (skipped while sneaking with an item in hand),
     * then the held item's useOn, unless the block took the action.
     */
    public static InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(hit.m_82425_());
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_6144_() || stack.m_41619_()) {
            InteractionResult result = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
            if (result.consumesAction()) return result;
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** Right-click in the air: the held item's use, and the stack it returns goes back in the hand. */
    public static InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        player.m_21008_(hand, result.getObject().m_41619_() ? ItemStack.f_41583_ : result.getObject());
        return result.getResult();
    }

    /** Breaking a block: the level sets air there (the block's onRemove runs) and, in survival, drops it. */
    public static boolean destroyBlock(ServerPlayer player, BlockPos pos) {
        return player.m_284548_().m_46953_(pos, !player.m_150110_().f_35937_, player);
    }
}
