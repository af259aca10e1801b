// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (host API the mod calls; no real game here).
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
