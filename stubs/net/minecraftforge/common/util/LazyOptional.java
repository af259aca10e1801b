// Stand-in for net.minecraftforge.common.util.LazyOptional (host API the mod calls; no real game here).
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    public <X> LazyOptional<X> cast() {
        return null;
    }
    public void invalidate() {
        
    }
    public static <T> LazyOptional<T> of(NonNullSupplier<T> p0) {
        return null;
    }
}
