// Stand-in for net.minecraft.network.syncher.SynchedEntityData: an entity's values that its client
// twin receives each tick. Each key must be defined once, at construction, before it is read or set.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalStateException("Synched value read before it was defined on " + entity.getClass().getSimpleName());
        }
        return (T) values.get(key);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) {
            throw new IllegalArgumentException("Synched value defined twice on " + entity.getClass().getSimpleName());
        }
        values.put(key, value);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key, value);
    }

    /** The client twin's side of the sync: takes every value of the server entity's data. */
    public void assignValues(SynchedEntityData from) {
        values.putAll(from.values);
    }
}
