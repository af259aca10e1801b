// Stand-in for net.minecraftforge.energy.EnergyStorage (host API the mod calls; no real game here).
package net.minecraftforge.energy;

public class EnergyStorage implements IEnergyStorage {
    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
    }
    protected int capacity;
    protected int energy;
    public int getEnergyStored() {
        return 0;
    }
    public int getMaxEnergyStored() {
        return 0;
    }
}
