// Stand-in for net.minecraft.core.Registry (host API the mod calls; no real game here).
package net.minecraft.core;

public interface Registry<T> {
}
