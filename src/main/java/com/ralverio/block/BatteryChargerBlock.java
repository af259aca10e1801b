/*
 * Implements a horizontally facing charger block whose block entity stores energy and holds one
 * battery. A server-side right-click works through a priority chain: insert an empty battery, else
 * burn held fuel into stored energy, else eject the stored battery, else report status. The
 * server-only ticker forwards to BatteryChargerBlockEntity.serverTick, and the random display tick
 * emits sparks while energy is stored. Replacing the block with a different block drops the held
 * battery.
 */
package com.ralverio.block;

import com.ralverio.block.entity.BatteryChargerBlockEntity;
import com.ralverio.block.entity.ModBlockEntities;
import com.ralverio.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BatteryChargerBlock extends net.minecraft.world.level.block.BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 14, 15); // Inset one pixel, 14 pixels tall

    public BatteryChargerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every state starts facing NORTH, and placement later sets FACING from the placement
        // context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be registered here because both the constructor and the placement method
        // set it on states built from this definition.
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BatteryChargerBlockEntity(pos, state);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof BatteryChargerBlockEntity charger) {
            // Spawn spark particles while energy is stored
            if (charger.getEnergyStored() > 0 && random.m_188501_() < 0.4f) {
                // (random - 0.5) * 0.4 spans -0.2 to 0.2, so sparks stay within 0.2 blocks of the
                // centre on X and Z; Y of 0.85 is just under the 14-pixel top at 0.875, and the
                // spark drifts up at 0.04.
                double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.4;
                double y = pos.m_123342_() + 0.85;
                double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.4;

                level.m_7106_(net.minecraft.core.particles.ParticleTypes.f_175830_, x, y, z, 0, 0.04, 0);
            }
        }
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // No ticker on the client, so serverTick only runs server side.
        if (level.f_46443_) return null;
        // The requested type and the charger's registered type are both handed to m_152132_,
        // together with a lambda that forwards each tick to the static serverTick.
        return m_152132_(blockEntityType, ModBlockEntities.BATTERY_CHARGER.get(), (level0, pos, state0, blockEntity) -> {
            BatteryChargerBlockEntity.serverTick(level0, pos, state0, blockEntity);
        });
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success without touching the block entity, so every slot, energy and
        // message change happens on the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof BatteryChargerBlockEntity charger) {
            ItemStack held = player.m_21120_(hand);

            // Detect if holding an empty battery item and slot is empty to insert
            if (held.m_150930_(ModItems.EMPTY_BATTERY.get()) && charger.getBatterySlot().m_41619_()) {
                // Only one battery moves into the slot (count 1 passed to m_41620_), and requiring
                // an empty slot keeps an inserted battery from being overwritten.
                charger.setBatterySlot(held.m_41620_(1));
                level.m_5594_(null, pos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0F, 1.4F);
                player.m_213846_(Component.m_237115_("message.ralverio.battery_inserted_charger"));
                return InteractionResult.SUCCESS;
            }

            // Charging with fuel
            int fuelFe = getFuelEnergy(held);
            // A zero from getFuelEnergy means the held item is not fuel, so the click falls
            // through to battery extraction or the status report.
            if (fuelFe > 0) {
                // Only the below-capacity check gates fuel; how much of fuelFe actually fits is
                // left to addEnergy.
                if (charger.getEnergyStored() < charger.getMaxEnergyStored()) {
                    charger.addEnergy(fuelFe);
                    
                    // Give back buckets if they were lava buckets
                    if (held.m_150930_(Items.f_42448_)) {
                        // Players with the f_35937_ ability flag keep their held item unchanged,
                        // while others get the stack swapped or lose one item.
                        if (!player.m_150110_().f_35937_) {
                            player.m_21008_(hand, new ItemStack(Items.f_42446_));
                        }
                    } else {
                        if (!player.m_150110_().f_35937_) {
                            held.m_41774_(1);
                        }
                    }

                    level.m_5594_(null, pos, SoundEvents.f_11907_, SoundSource.BLOCKS, 1.2F, 1.0F);
                    player.m_213846_(Component.m_237110_("message.ralverio.battery_charger_fuel", 
                        fuelFe, charger.getEnergyStored(), charger.getMaxEnergyStored()));
                    return InteractionResult.SUCCESS;
                } else {
                    player.m_213846_(Component.m_237113_("§e[CHARGER] Internal energy capacity is full (" + charger.getMaxEnergyStored() + " FE)."));
                    // At capacity the click answers CONSUME, and the fuel stays in hand.
                    return InteractionResult.CONSUME;
                }
            }

            // Retrieve battery from machine
            if (!charger.getBatterySlot().m_41619_()) {
                // The slot contents are captured before the slot is set to f_41583_, and that
                // captured stack is what the player receives.
                ItemStack extracted = charger.getBatterySlot().m_41777_();
                charger.setBatterySlot(ItemStack.f_41583_);

                // If the inventory does not accept the battery, it is handed to m_36176_ instead.
                if (!player.m_150109_().m_36054_(extracted)) {
                    player.m_36176_(extracted, false);
                }

                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0F, 1.0F);
                player.m_213846_(Component.m_237115_("message.ralverio.battery_extracted_charger"));
                return InteractionResult.SUCCESS;
            }

            // Display status
            String batteryStatus = "None";
            if (!charger.getBatterySlot().m_41619_()) {
                if (charger.getBatterySlot().m_150930_(ModItems.TITAN_BATTERY.get())) {
                    batteryStatus = "§aFully Charged (Titan Battery)";
                } else {
                    // The int cast truncates, so progress at 37.9% of CHARGE_PER_BATTERY shows as
                    // 37%.
                    int percent = (int) ((double) charger.getBatteryProgress() / BatteryChargerBlockEntity.CHARGE_PER_BATTERY * 100.0);
                    batteryStatus = "§eCharging (" + percent + "%)";
                }
            }
            player.m_213846_(Component.m_237110_("message.ralverio.battery_charger_status", 
                charger.getEnergyStored(), charger.getMaxEnergyStored(), batteryStatus));
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    private int getFuelEnergy(ItemStack stack) {
        // Checks run top to bottom and the first match wins; unmatched items return 0, which the
        // caller treats as not fuel, and matches are worth 1000 to 22500 FE per item.
        if (stack.m_150930_(Items.f_42413_) || stack.m_150930_(Items.f_42414_)) return 2500;
        if (stack.m_150930_(Items.f_42451_)) return 1000;
        if (stack.m_150930_(Items.f_42153_)) return 9000;
        if (stack.m_150930_(Items.f_42585_)) return 5000;
        if (stack.m_150930_(Items.f_42200_)) return 22500;
        if (stack.m_150930_(Items.f_42448_)) return 20000;
        return 0;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing block types means a state change such as a new FACING keeps the battery; super
        // is also called only when the block type differs.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof BatteryChargerBlockEntity charger) {
                if (!charger.getBatterySlot().m_41619_()) {
                    // The drop runs before super, while the block entity is still read from the
                    // level at this position.
                    net.minecraft.world.Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), charger.getBatterySlot());
                }
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }
}
