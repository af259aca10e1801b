/*
 * Binds a license stack to one titan and later uses that record to warp the titan to the player.
 * m_6880_ writes the keys TitanUUID, TitanName, Dimension and LastPos into the stack tag when the
 * titan has no owner or is already owned by the player. While player.m_6144_() is true, m_6225_
 * and m_7203_ each pick a target point and hand it to executeRecallWarp. That method reads those
 * keys, looks the titan up through TitanWarpHelper.findTitan and warps it, then rewrites Dimension
 * and LastPos so the next lookup starts from the titan's new place. The tooltip reads TitanName to
 * show the link.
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

public class PilotLicenseItem extends Item {

    public PilotLicenseItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof BaseTitanEntity titan) {
            Level level = player.m_9236_();
            if (!level.f_46443_) {
                CompoundTag tag = stack.m_41784_();
                // getOwnerUUID is a String here, so both null and empty count as unbound; setOwner
                // then makes the player the owner before the tag is filled.
                if (titan.getOwnerUUID() == null || titan.getOwnerUUID().isEmpty()) {
                    // Unbound Titan: bind it to the player
                    titan.setOwner(player);
                    // These four keys are exactly what executeRecallWarp reads back; LastPos holds
                    // the titan's block position as the single long returned by m_121878_, and
                    // Dimension is the level key's location as a string.
                    tag.m_128362_("TitanUUID", titan.m_20148_());
                    tag.m_128359_("TitanName", titan.getTitanClass().getDisplayName());
                    tag.m_128359_("Dimension", level.m_46472_().m_135782_().toString());
                    tag.m_128356_("LastPos", titan.m_20183_().m_121878_());
                    player.m_213846_(Component.m_237110_("message.ralverio.license_bound", titan.getTitanClass().getDisplayName(), player.m_7755_().getString()));
                    player.m_9236_().m_5594_(null, titan.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.2f);
                } else {
                    // Already bound: check if it's the player's own
                    if (player.m_20148_().toString().equals(titan.getOwnerUUID())) {
                        // Sync the coordinate and identity
                        tag.m_128362_("TitanUUID", titan.m_20148_());
                        // Rewriting the same keys for the owner lets a fresh license be linked to
                        // an owned titan, or refreshes a stale LastPos; ownership is decided by
                        // comparing the player's UUID in string form with getOwnerUUID.
                        tag.m_128359_("TitanName", titan.getTitanClass().getDisplayName());
                        tag.m_128359_("Dimension", level.m_46472_().m_135782_().toString());
                        tag.m_128356_("LastPos", titan.m_20183_().m_121878_());
                        player.m_213846_(Component.m_237113_("§a[BIOMETRIC VERIFIED] You are the registered pilot of this " + titan.getTitanClass().getDisplayName() + ". Linked to License."));
                        player.m_9236_().m_5594_(null, titan.m_20183_(), SoundEvents.f_12211_.get(), SoundSource.PLAYERS, 1.0f, 1.8f);
                    } else {
                        // A titan owned by someone else leaves the tag untouched; only a message
                        // and a sound are produced.
                        player.m_213846_(Component.m_237113_("§c[ACCESS DENIED] Titan is registered to Pilot: " + titan.getOwnerName()));
                        player.m_9236_().m_5594_(null, titan.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0f, 1.2f);
                    }
                }
            }
            // Any titan target counts as handled, the denied case included, with the result chosen
            // from the level's f_46443_ flag.
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        // Targets that are not a BaseTitanEntity get the default handling.
        return super.m_6880_(stack, player, target, hand);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Recall only happens while m_6144_() is true; otherwise the default block use runs.
        if (player != null && player.m_6144_()) {
            Level level = context.m_43725_();
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                Vec3 target = Vec3.m_82539_(context.m_8083_().m_7494_());
                // The player's m_146908_ value plus 180 degrees, so the titan is turned the
                // opposite way: 30 becomes 210.
                float yRot = player.m_146908_() + 180.0f;
                // Only a successful warp reports SUCCESS; a failed lookup or warp falls through to
                // the result below.
                if (executeRecallWarp(serverLevel, player, context.m_43722_(), target, yRot)) {
                    return InteractionResult.SUCCESS;
                }
            }
            // Reached when f_46443_ is true or when the warp fails.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return super.m_6225_(context);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_()) {
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                BlockPos targetPos;
                // Looks up to 64 blocks ahead for a block to aim the warp at.
                HitResult hit = player.m_19907_(64.0D, 0.0f, false);
                if (hit.m_6662_() == HitResult.Type.BLOCK && hit instanceof BlockHitResult bHit) {
                    // The target is the position next to the hit face, so the titan is placed
                    // against the surface rather than inside the block that was hit.
                    targetPos = bHit.m_82425_().m_121945_(bHit.m_82434_());
                } else {
                    // With no block within 64, the point is 5 blocks along the look direction,
                    // floored: x 10.3 with look x 0.6 gives 13.3, then 13. The top of that column
                    // from the MOTION_BLOCKING_NO_LEAVES heightmap supplies the height.
                    Vec3 look = player.m_20154_();
                    int tx = Mth.m_14107_(player.m_20185_() + look.f_82479_ * 5.0D);
                    int tz = Mth.m_14107_(player.m_20189_() + look.f_82481_ * 5.0D);
                    targetPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(tx, (int) player.m_20186_(), tz));
                }
                Vec3 target = Vec3.m_82539_(targetPos);
                float yRot = player.m_146908_() + 180.0f;
                // The warp result is ignored here, because the returned holder is the same whether
                // the warp worked or not.
                executeRecallWarp(serverLevel, player, stack, target, yRot);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        return super.m_7203_(level, player, hand);
    }

    /**
     * A stack with no tag yields a null UUID, a null dimension and a LastPos of 0; how findTitan
     * copes with those is left to TitanWarpHelper.
     */
    private boolean executeRecallWarp(ServerLevel serverLevel, Player player, ItemStack stack, Vec3 target, float yRot) {
        CompoundTag tag = stack.m_41783_();
        UUID titanUUID = (tag != null && tag.m_128441_("TitanUUID")) ? tag.m_128342_("TitanUUID") : null;
        String dim = tag != null ? tag.m_128461_("Dimension") : null;
        long lastPosLong = tag != null ? tag.m_128454_("LastPos") : 0L;

        BaseTitanEntity titan = TitanWarpHelper.findTitan(serverLevel.m_7654_(), titanUUID, player, dim, lastPosLong);
        // With no titan found, the player gets a message and a sound, and the tag is not changed.
        if (titan == null) {
            player.m_213846_(Component.m_237113_("§c[NEURAL LINK LOST] Could not locate your Titan in world. Right-click your Titan with License first."));
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0f, 1.4f);
            return false;
        }

        // The tag is updated only after a successful warp and only if the stack already has a tag,
        // so a never-bound license stays without one.
        boolean success = TitanWarpHelper.warpTitanTo(titan, serverLevel, target, yRot, player);
        if (success && tag != null) {
            tag.m_128359_("Dimension", serverLevel.m_46472_().m_135782_().toString());
            // LastPos is read from the titan after the warp, so it records where the titan
            // actually ended up.
            tag.m_128356_("LastPos", titan.m_20183_().m_121878_());
        }
        return success;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("IMC / Militia Certified Pilot License").m_130940_(ChatFormatting.GOLD));
        CompoundTag tag = stack.m_41783_();
        // The presence of TitanName alone decides which line is shown.
        if (tag != null && tag.m_128441_("TitanName")) {
            tooltip.add(Component.m_237113_("Linked Titan: ").m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237113_(tag.m_128461_("TitanName")).m_130940_(ChatFormatting.GREEN)));
        } else {
            tooltip.add(Component.m_237113_("Right-click an unowned Titan to register ownership.").m_130940_(ChatFormatting.GRAY));
        }
        tooltip.add(Component.m_237113_("Shift + Right-Click Ground/Air: ").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237113_("Emergency Warp Recall Titan (Dome Shield Active)").m_130940_(ChatFormatting.WHITE)));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
