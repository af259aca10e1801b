// Stand-in for net.minecraft.core.NonNullList: a list that holds no nulls (a menu's slots here).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Objects;

public class NonNullList<E> extends ArrayList<E> {
    public boolean add(E element) {
        return super.add(Objects.requireNonNull(element));
    }
}
