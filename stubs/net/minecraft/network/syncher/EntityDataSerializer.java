// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (host API the mod calls; no real game here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
