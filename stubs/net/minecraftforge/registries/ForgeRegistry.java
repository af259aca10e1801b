// Stand-in for Forge's ForgeRegistry: an ordered map of names to values. Every registry made is
// kept by its key, in the order the launcher fires them.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
        BY_KEY.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        ForgeRegistry<?> registry = BY_KEY.get(key);
        return registry != null ? (ForgeRegistry<V>) registry : new ForgeRegistry<>((ResourceKey<Registry<V>>) key);
    }

    /** Every registry, in the order they were made. */
    public static List<ForgeRegistry<?>> all() {
        return List.copyOf(BY_KEY.values());
    }

    public void register(ResourceLocation name, V value) {
        if (values.putIfAbsent(name, value) != null) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.m_135782_());
        }
    }

    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : values.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    /**
     * An unknown name gives null here, while Forge's registry gives its default value, such as air
     * for blocks.
     */
    public V getValue(ResourceLocation name) {
        return values.get(name);
    }

    public Set<ResourceLocation> getKeys() {
        return values.keySet();
    }
}
