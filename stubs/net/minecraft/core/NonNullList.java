// Stand-in for net.minecraft.core.NonNullList (host API the mod calls; no real game here).
package net.minecraft.core;

public class NonNullList<E> {
    public E get(int p0) {
        return null;
    }
    public int size() {
        return 0;
    }
}
