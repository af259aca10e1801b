// Stand-in for net.minecraft.resources.ResourceKey: an id within a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("minecraft", "root"), location);
    }

    /**
     * Keys compare by their two names here; the game instead interns each key, so equal ones are
     * the same object.
     */
    public boolean equals(Object other) {
        return other instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }

    public int hashCode() {
        return registryName.hashCode() * 31 + location.hashCode();
    }

    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
