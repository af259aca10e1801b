// Stand-in for Forge's IEnergyStorage: a store of energy (FE) that others may fill or drain.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Adds up to maxReceive; returns what was (or, simulated, would be) taken. */
    int receiveEnergy(int maxReceive, boolean simulate);
    /** Removes up to maxExtract; returns what was (or, simulated, would be) given. */
    int extractEnergy(int maxExtract, boolean simulate);
    int getEnergyStored();
    int getMaxEnergyStored();
}
