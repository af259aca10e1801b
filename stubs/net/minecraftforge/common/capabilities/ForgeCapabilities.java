// Stand-in for net.minecraftforge.common.capabilities.ForgeCapabilities (host API the mod calls; no real game here).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;

public class ForgeCapabilities {
    public static Capability<IEnergyStorage> ENERGY;
}
