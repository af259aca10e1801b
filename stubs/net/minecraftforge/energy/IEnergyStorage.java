// Stand-in for net.minecraftforge.energy.IEnergyStorage (host API the mod calls; no real game here).
package net.minecraftforge.energy;

public interface IEnergyStorage {
}
