/*
 * Provides a thin floor pad that services titan entities standing over it. When a BaseTitanEntity
 * is near the pad centre, an unridden titan is switched into standby, the server adds hull and
 * shield on ticks divisible by 20, and the client shows sparks. Using the pad on the server
 * searches a box around it and prints the first titan found, or a hint when none is there.
 */
package com.ralverio.block;

import com.ralverio.entity.BaseTitanEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HangarDockBlock extends Block {

    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 4, 16); // Dock pad (4 pixels thick)

    public HangarDockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.m_141947_(level, pos, state, entity);

        if (entity instanceof BaseTitanEntity titan) {
            // Dock area check: squared horizontal distance from the block centre
            double targetX = pos.m_123341_() + 0.5;
            double targetZ = pos.m_123343_() + 0.5;
            
            // Passing the titan's own Y removes vertical offset, so only X and Z count; a squared
            // value under 1.8 allows a radius of about 1.34 blocks from the centre.
            if (titan.m_20275_(targetX, titan.m_20186_(), targetZ) < 1.8) {
                // Engage standby mode when no one is riding the Titan
                if (!titan.m_20160_() && !titan.isStandbyMode()) {
                    titan.setStandbyMode(true);
                    
                    // Play clamp engagement sound
                    if (!level.f_46443_) {
                        level.m_5594_(null, pos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0F, 0.8F);
                    }
                }

                // Every 20 ticks, heal the hull by 1 and restore 2 shield
                if (!level.f_46443_ && titan.f_19797_ % 20 == 0) {
                    if (titan.m_21223_() < titan.m_21233_()) {
                        titan.m_5634_(1.0f);
                    }
                    if (titan.getShield() < titan.getMaxShield()) {
                        titan.setShield(titan.getShield() + 2.0f);
                    }
                }
                
                // Spawn ambient spark particles on the client
                if (level.f_46443_ && level.f_46441_.m_188501_() < 0.2f) {
                    level.m_7106_(ParticleTypes.f_175830_,
                        targetX + (level.f_46441_.m_188500_() - 0.5) * 1.5,
                        pos.m_123342_() + 0.4,
                        targetZ + (level.f_46441_.m_188500_() - 0.5) * 1.5,
                        0, 0.05, 0);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            // Check if the dock has a Titan on it and show its status
            net.minecraft.world.phys.AABB searchArea = new net.minecraft.world.phys.AABB(pos).m_82377_(2.0, 4.0, 2.0);
            List<BaseTitanEntity> titans = level.m_45976_(BaseTitanEntity.class, searchArea);
            if (!titans.isEmpty()) {
                // Only the first titan in the list is reported, even when several are in range; an
                // empty owner name prints as Unregistered.
                BaseTitanEntity titan = titans.get(0);
                String owner = titan.getOwnerName().isEmpty() ? "Unregistered" : titan.getOwnerName();
                player.m_213846_(Component.m_237113_("§6=== HANGAR DOCK STATUS ==="));
                player.m_213846_(Component.m_237113_("§eStationed Titan: §f" + titan.getTitanClass().getDisplayName()));
                player.m_213846_(Component.m_237113_("§eRegistered Pilot: §f" + owner));
                player.m_213846_(Component.m_237113_("§eHull Integrity: §f" + (int)titan.m_21223_() + " / " + (int)titan.m_21233_()));
                player.m_213846_(Component.m_237113_("§eOvershield: §f" + (int)titan.getShield() + " / " + (int)titan.getMaxShield()));
                player.m_213846_(Component.m_237113_("§aStatus: DOCKED & STANDBY (Hatch Open)"));
            } else {
                player.m_213846_(Component.m_237113_("§7[Hangar Dock] No Titan currently docked. Walk a Titan onto this pad to anchor it."));
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
