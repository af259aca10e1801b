// Stand-in for net.minecraft.nbt.ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public ListTag() {
    }

    public boolean add(Tag tag) {
        return list.add(tag);
    }
    /**
     * A negative index throws here, where the game's ListTag gives an empty compound.
     */
    public CompoundTag m_128728_(int index) {
        return index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public int size() {
        return list.size();
    }

    public byte getId() {
        return 9;
    }

    public ListTag copy() {
        ListTag copy = new ListTag();
        list.forEach(tag -> copy.add(tag.copy()));
        return copy;
    }

    public boolean equals(Object other) {
        return other instanceof ListTag l && l.list.equals(list);
    }

    public int hashCode() {
        return list.hashCode();
    }
}
