/*
 * Pairs a handheld remote with one BaseTitanEntity and then acts on that Titan from a distance.
 * Using it on a Titan writes the Titan's UUID, display name, dimension id and packed position into
 * the stack's CompoundTag, and every later use reads that tag back. Using it on a block or in the
 * air picks a target point and passes it to executeWarp, which finds the Titan through
 * TitanWarpHelper.findTitan and moves it with warpTitanTo. When m_6144_ is true, both of those
 * paths call toggleTitanStandby instead. The tag is the only state kept between calls, so pairing
 * must come first.
 */
package com.ralverio.item;

import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.util.TitanWarpHelper;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class HangarTransponderItem extends Item {

    public HangarTransponderItem(Properties properties) {
        super(properties);
    }

    /**
     * Only a BaseTitanEntity target is handled here, and any other entity falls through to the
     * superclass. The tag is written only when level.f_46443_ is false. Linking another Titan
     * overwrites all four keys, so a stack holds at most one pairing.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof BaseTitanEntity titan) {
            Level level = player.m_9236_();
            if (!level.f_46443_) {
                // executeWarp, toggleTitanStandby and the tooltip read these same keys, so
                // renaming one unpairs stacks that already carry the old key.
                CompoundTag tag = stack.m_41784_();
                // Store the Titan's UUID, class name and last known location
                tag.m_128362_("TitanUUID", titan.m_20148_());
                tag.m_128359_("TitanName", titan.getTitanClass().getDisplayName());
                // The dimension id is kept as a string because findTitan takes it as a string,
                // together with the LastPos long. Both values are refreshed after each successful
                // warp.
                tag.m_128359_("Dimension", level.m_46472_().m_135782_().toString());
                tag.m_128356_("LastPos", titan.m_20183_().m_121878_());
                
                player.m_213846_(Component.m_237110_("message.ralverio.transponder_linked",
                    titan.getTitanClass().getDisplayName(),
                    titan.m_20183_().m_123341_(),
                    titan.m_20183_().m_123343_()));
                
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12211_.get(), SoundSource.PLAYERS, 1.2f, 1.8f);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 1.0f, 1.2f);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return super.m_6880_(stack, player, target, hand);
    }

    /**
     * The warp point is the block above the clicked one, converted with Vec3.m_82539_. The yaw is
     * the player's m_146908_ plus 180 with no wrapping, so 30 becomes 210 and 200 becomes 380.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockPos clickedPos = context.m_8083_().m_7494_(); // Warp location is above the clicked block
        
        // The sneak check runs before the f_46443_ check because toggleTitanStandby does its own
        // side check. Sneaking never warps.
        if (player != null && player.m_6144_()) {
            // Shift + Right-click toggles Standby Mode
            return toggleTitanStandby(level, player, stack);
        }

        if (!level.f_46443_ && player != null) {
            return executeWarp(level, player, stack, Vec3.m_82539_(clickedPos), player.m_146908_() + 180f) ? 
                    InteractionResult.SUCCESS : InteractionResult.m_19078_(level.f_46443_);
        }
        
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * When sneaking, the result of toggleTitanStandby is ignored and the stack is returned as it
     * is. Otherwise a target point is found and a warp is attempted when f_46443_ is false.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (player.m_6144_()) {
            // Shift + Right Click In Air -> Toggle Standby Mode
            toggleTitanStandby(level, player, stack);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        if (!level.f_46443_) {
            // Trace 64 blocks forward to find the warp target, or default to 5 blocks in front of user
            HitResult hit = player.m_19907_(64.0, 0.0f, false);
            BlockPos targetPos;
            
            // A hit is used only if its type is BLOCK and it is a BlockHitResult. A miss, or any
            // other hit type, takes the fallback branch.
            if (hit.m_6662_() == HitResult.Type.BLOCK && hit instanceof BlockHitResult bHit) {
                targetPos = bHit.m_82425_().m_121945_(bHit.m_82434_()); // Place next to the hit face
            } else {
                // Default 5 blocks ahead of the player on the ground
                Vec3 look = player.m_20154_();
                // Worked example: a player at x 10.3 looking straight along +x (look x 1.0, z 0.0)
                // gives 15.3 before Mth.m_14107_, and tz comes from the unchanged z. The Y given
                // to the BlockPos only seeds the lookup, because level.m_5452_ with
                // MOTION_BLOCKING_NO_LEAVES supplies the returned position.
                int tx = Mth.m_14107_(player.m_20185_() + look.f_82479_ * 5.0);
                int tz = Mth.m_14107_(player.m_20189_() + look.f_82481_ * 5.0);
                targetPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(tx, (int)player.m_20186_(), tz));
            }
            
            // The boolean is ignored here because executeWarp sends its own failure messages. The
            // stack is returned whether or not the warp succeeds.
            executeWarp(level, player, stack, Vec3.m_82539_(targetPos), player.m_146908_() + 180f);
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Returns true only when the stack is linked, the Titan is found and warpTitanTo succeeds. An
     * unlinked stack or a Titan that cannot be found gets a message and a sound. A
     * non-ServerLevel, or a failed warpTitanTo, returns false with nothing sent from here.
     */
    private boolean executeWarp(Level level, Player player, ItemStack stack, Vec3 target, float yaw) {
        if (level instanceof ServerLevel serverLevel) {
            CompoundTag tag = stack.m_41783_();
            // The presence of TitanUUID alone marks the stack as linked. Dimension and LastPos are
            // read without checks of their own.
            if (tag != null && tag.m_128441_("TitanUUID")) {
                UUID titanUUID = tag.m_128342_("TitanUUID");
                String dim = tag.m_128461_("Dimension");
                long lastPosLong = tag.m_128454_("LastPos");

                BaseTitanEntity titan = TitanWarpHelper.findTitan(serverLevel.m_7654_(), titanUUID, player, dim, lastPosLong);

                if (titan != null) {
                    boolean success = TitanWarpHelper.warpTitanTo(titan, serverLevel, target, yaw, player);
                    
                    // The dimension comes from the caller's serverLevel and LastPos from the
                    // Titan's position after the move. The next findTitan therefore starts from
                    // where this warp placed it.
                    if (success) {
                        // Update last known dimension and position
                        tag.m_128359_("Dimension", serverLevel.m_46472_().m_135782_().toString());
                        tag.m_128356_("LastPos", titan.m_20183_().m_121878_());
                    }
                    return success;
                } else {
                    player.m_213846_(Component.m_237113_("§c[SIGNAL LOST] Could not locate your Titan. Please ensure its chunk is loaded or re-link with the remote."));
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0f, 1.4f);
                }
            } else {
                player.m_213846_(Component.m_237113_("§c[KEY FOB ERROR] Remote not linked to any Mech! Right-click your Mech first."));
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0f, 1.6f);
            }
        }
        return false;
    }

    /**
     * Returns SUCCESS after a toggle and FAIL for an unlinked stack. A Titan that cannot be found
     * only gets a message and falls through to the final m_19078_ result, and so does any call
     * where f_46443_ is true.
     */
    private InteractionResult toggleTitanStandby(Level level, Player player, ItemStack stack) {
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("TitanUUID")) {
                UUID titanUUID = tag.m_128342_("TitanUUID");
                String dim = tag.m_128461_("Dimension");
                long lastPosLong = tag.m_128454_("LastPos");
                BaseTitanEntity titan = TitanWarpHelper.findTitan(serverLevel.m_7654_(), titanUUID, player, dim, lastPosLong);
                
                if (titan != null) {
                    boolean currentStandby = titan.isStandbyMode();
                    titan.setStandbyMode(!currentStandby);
                    
                    // currentStandby holds the value before the flip. If it was true, the Titan
                    // has just left standby. If it was false, the Titan has just entered standby,
                    // and only in that case is its navigation stopped.
                    if (currentStandby) {
                        player.m_213846_(Component.m_237113_("§a[REMOTE] " + titan.getTitanClass().getDisplayName() + " Standby disabled. Systems Online."));
                        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12210_.get(), SoundSource.PLAYERS, 1.2f, 1.5f);
                    } else {
                        titan.m_21573_().m_26573_(); // Stop current navigation path
                        player.m_213846_(Component.m_237113_("§6[REMOTE] " + titan.getTitanClass().getDisplayName() + " anchored in Standby Mode."));
                        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12210_.get(), SoundSource.PLAYERS, 1.2f, 0.8f);
                    }
                    return InteractionResult.SUCCESS;
                } else {
                    player.m_213846_(Component.m_237113_("§c[SIGNAL LOST] Could not locate your Titan to toggle standby."));
                }
            } else {
                player.m_213846_(Component.m_237113_("§c[KEY FOB ERROR] Remote not linked to any Mech! Right-click your Mech first."));
                return InteractionResult.FAIL;
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * The first line depends only on TitanName from the pairing step. The two usage lines are
     * always added, followed by whatever the superclass adds.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("TitanName")) {
            tooltip.add(Component.m_237113_("Linked Mech: ")
                    .m_130940_(ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_(tag.m_128461_("TitanName")).m_130940_(ChatFormatting.GOLD)));
        } else {
            tooltip.add(Component.m_237113_("No Mech linked. Right-click your Mech to pair.")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
        tooltip.add(Component.m_237113_("Right-click Ground / Air: ")
                .m_130940_(ChatFormatting.AQUA)
                .m_7220_(Component.m_237113_("Warp Titan to selected location (Dome Shield Active)")
                        .m_130940_(ChatFormatting.WHITE)));
        tooltip.add(Component.m_237113_("Shift + Right-click: ")
                .m_130940_(ChatFormatting.YELLOW)
                .m_7220_(Component.m_237113_("Remote Toggle Standby Mode")
                        .m_130940_(ChatFormatting.WHITE)));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
