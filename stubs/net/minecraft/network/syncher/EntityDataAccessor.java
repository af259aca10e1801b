// Stand-in for net.minecraft.network.syncher.EntityDataAccessor: the key of one synched value (the
// client twin copies values by key, so no numeric id is needed here).
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final EntityDataSerializer<T> serializer;

    EntityDataAccessor(EntityDataSerializer<T> serializer) {
        this.serializer = serializer;
    }

    public EntityDataSerializer<T> getSerializer() {
        return serializer;
    }
}
