// Stand-in for net.minecraft.world.level.block.state.properties.Property: a named block state value.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    /** The value a new state starts with. */
    public abstract T getDefault();

    public String getName() {
        return name;
    }
}
