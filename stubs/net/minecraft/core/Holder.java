// Stand-in for net.minecraft.core.Holder: a registered value.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {

    public static class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        /**
         * Gives the value passed at construction, even null, whereas the game's Reference throws
         * while it is unbound.
         */
        public T get() {
            return value;
        }
    }
}
