// Stand-in for net.minecraftforge.common.capabilities.Capability (host API the mod calls; no real game here).
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
