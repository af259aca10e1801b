/*
 * Keeps an energy buffer and one battery slot for a charger block, and each server tick moves up
 * to 50 energy from the buffer into the slot's progress until a full battery's worth is reached,
 * then swaps in a charged item. Energy arrives through the Forge energy capability, at most 1000
 * per call and with none given back, or through addEnergy, which skips that limit. serverTick, the
 * slot setter and addEnergy share the buffer and progress counter, which the save and load
 * overrides keep under fixed tag keys.
 */
package com.ralverio.block.entity;

import com.ralverio.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BatteryChargerBlockEntity extends BlockEntity {

    /**
     * Buffer capacity; setEnergy and addEnergy both clamp to it.
     */
    public static final int MAX_ENERGY = 20000;
    /**
     * Per-call limit on energy pushed in through the capability; addEnergy does not apply it.
     */
    public static final int MAX_RECEIVE = 1000;
    /**
     * Progress needed to finish one battery; at 50 per tick that is 200 ticks if the buffer never
     * runs dry.
     */
    public static final int CHARGE_PER_BATTERY = 10000;

    private ItemStack batterySlot = ItemStack.f_41583_;
    private int batteryProgress = 0;
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(MAX_ENERGY, MAX_RECEIVE);
    /**
     * This is what the energy capability hands out and what invalidateCaps invalidates, so it must
     * wrap this same storage instance.
     */
    private final LazyOptional<IEnergyStorage> energyOptional = LazyOptional.of(() -> this.energyStorage);

    public BatteryChargerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BATTERY_CHARGER.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BatteryChargerBlockEntity entity) {
        // Returns before any charging unless both checks on batterySlot pass for EMPTY_BATTERY.
        // Once the completion below puts in a TITAN_BATTERY, ticking stops until the slot is set.
        if (entity.batterySlot.m_41619_() || !entity.batterySlot.m_150930_(ModItems.EMPTY_BATTERY.get())) return;
        
        // Charge
        if (entity.energyStorage.getEnergyStored() > 0 && entity.batteryProgress < CHARGE_PER_BATTERY) {
            int needed = CHARGE_PER_BATTERY - entity.batteryProgress;
            // Example: progress 9980 with 30 stored gives needed 20 and toTransfer 20, so progress
            // lands exactly on 10000 and completion runs this same tick; capping at needed keeps
            // progress from passing the target.
            int toTransfer = Math.min(50, Math.min(entity.energyStorage.getEnergyStored(), needed)); // 50 FE/t = 200t
            
            entity.energyStorage.consumeEnergy(toTransfer);
            entity.batteryProgress += toTransfer;
            entity.m_6596_();
        }

        // Complete
        if (entity.batteryProgress >= CHARGE_PER_BATTERY) {
            entity.batterySlot = new ItemStack(ModItems.TITAN_BATTERY.get());
            entity.batteryProgress = 0;
            entity.m_6596_();
            level.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.BLOCKS, 1.0F, 1.2F);
        }
    }

    public ItemStack getBatterySlot() { return batterySlot; }
    
    /**
     * Any swap, even to the same item, discards partial progress.
     */
    public void setBatterySlot(ItemStack stack) {
        this.batterySlot = stack;
        this.batteryProgress = 0; // reset on swap
        m_6596_();
    }

    public int getBatteryProgress() { return batteryProgress; }
    public int getEnergyStored() { return energyStorage.getEnergyStored(); }
    public int getMaxEnergyStored() { return energyStorage.getMaxEnergyStored(); }
    
    public void addEnergy(int amount) {
        energyStorage.addEnergy(amount);
        m_6596_();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        energyOptional.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Energy", energyStorage.getEnergyStored());
        tag.m_128405_("BatteryProgress", batteryProgress);
        // The slot key is written only for a non-empty stack, and loading treats its absence as an
        // empty slot.
        if (!batterySlot.m_41619_()) {
            CompoundTag itemTag = new CompoundTag();
            batterySlot.m_41739_(itemTag);
            tag.m_128365_("BatterySlot", itemTag);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Loaded energy passes through setEnergy, so a saved value outside 0..20000 is clamped.
        energyStorage.setEnergy(tag.m_128451_("Energy"));
        batteryProgress = tag.m_128451_("BatteryProgress");
        if (tag.m_128441_("BatterySlot")) {
            batterySlot = ItemStack.m_41712_(tag.m_128469_("BatterySlot"));
        } else {
            batterySlot = ItemStack.f_41583_;
        }
    }
    
    public static class CustomEnergyStorage extends EnergyStorage {
        public CustomEnergyStorage(int capacity, int maxReceive) {
            // An extraction limit of 0 means capability callers cannot draw energy out; only
            // consumeEnergy lowers it.
            super(capacity, maxReceive, 0);
        }

        public void addEnergy(int amount) {
            // Example: with 19500 stored, addEnergy(1000) leaves 20000 and the extra 500 is
            // dropped.
            this.energy = Math.min(capacity, this.energy + amount);
        }

        public void setEnergy(int amount) {
            this.energy = Math.max(0, Math.min(capacity, amount));
        }

        public void consumeEnergy(int amount) {
            this.energy = Math.max(0, this.energy - amount);
        }
    }
}
