// Stand-in for Forge's EnergyStorage: an energy buffer with a capacity and limits per transfer.
package net.minecraftforge.energy;

/**
 * Forge's class also has canReceive, canExtract and a constructor taking starting energy; here
 * every buffer starts empty.
 */
public class EnergyStorage implements IEnergyStorage {
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;
    protected int energy;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    public int receiveEnergy(int amount, boolean simulate) {
        int received = Math.max(0, Math.min(capacity - energy, Math.min(maxReceive, amount)));
        if (!simulate) energy += received;
        return received;
    }
    public int extractEnergy(int amount, boolean simulate) {
        int extracted = Math.max(0, Math.min(energy, Math.min(maxExtract, amount)));
        if (!simulate) energy -= extracted;
        return extracted;
    }
    public int getEnergyStored() {
        return energy;
    }
    public int getMaxEnergyStored() {
        return capacity;
    }
}
