// Stand-in for net.minecraft.world.level.block.state.StateHolder: an owner with property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    protected final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    /** The state of the same owner with these values. */
    protected abstract S withValues(Map<Property<?>, Comparable<?>> values);

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist");
        }
        // The game reuses one shared state per value set and rejects values the property
        // disallows; here any value is accepted and each call builds a new state, equal but not
        // ==.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return withValues(changed);
    }
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist");
        }
        return (T) values.get(property);
    }

    public boolean equals(Object other) {
        return other instanceof StateHolder<?, ?> s && s.getClass() == getClass() && s.owner == owner && s.values.equals(values);
    }

    public int hashCode() {
        return System.identityHashCode(owner) * 31 + values.hashCode();
    }
}
