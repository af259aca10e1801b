// Stand-in for net.minecraft.tags.TagKey: a named set of registry values (no data packs here, so
// each tag's members are added in code by the stand-in's own constants).
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public class TagKey<T> {
    private final String name;
    private final Set<T> members = new HashSet<>();

    public TagKey(String name) {
        this.name = name;
    }

    public TagKey<T> add(T member) {
        members.add(member);
        return this;
    }

    public boolean contains(T member) {
        return members.contains(member);
    }

    public String toString() {
        return "#" + name;
    }
}
