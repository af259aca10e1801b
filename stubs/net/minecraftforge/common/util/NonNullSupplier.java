// Stand-in for net.minecraftforge.common.util.NonNullSupplier (host API the mod calls; no real game here).
package net.minecraftforge.common.util;

public interface NonNullSupplier<T> {
    T get();
}
