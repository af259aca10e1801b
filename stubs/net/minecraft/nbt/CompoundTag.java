// Stand-in for net.minecraft.nbt.CompoundTag: named values, as the game saves them.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /** A plain value held in a compound, with its type id. */
    private record Value(byte id, Object value) implements Tag {
        public byte getId() {
            return id;
        }

        public Tag copy() {
            return this;
        }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    private Object get(String key, byte id) {
        return tags.get(key) instanceof Value v && v.id() == id ? v.value() : null;
    }

    private Number number(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof Number n ? n : 0;
    }

    /**
     * A missing or non-UUID entry gives null here, where the game's getUUID throws.
     */
    public UUID m_128342_(String key) {
        Object value = get(key, (byte) 11);
        return value instanceof UUID uuid ? uuid : null;
    }
    public void m_128344_(String key, byte value) {
        tags.put(key, new Value((byte) 1, value));
    }
    public void m_128350_(String key, float value) {
        tags.put(key, new Value((byte) 5, value));
    }
    public void putDouble(String key, double value) {
        tags.put(key, new Value((byte) 6, value));
    }
    public double getDouble(String key) {
        return number(key).doubleValue();
    }
    public void m_128356_(String key, long value) {
        tags.put(key, new Value((byte) 4, value));
    }
    public void m_128359_(String key, String value) {
        tags.put(key, new Value((byte) 8, value));
    }
    public void m_128362_(String key, UUID value) {
        tags.put(key, new Value((byte) 11, value));
    }
    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }
    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }
    public void m_128405_(String key, int value) {
        tags.put(key, new Value((byte) 3, value));
    }
    /** Type 99 matches any number, as in the game. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) return false;
        int id = tag.getId();
        return id == type || type == 99 && id >= 1 && id <= 6;
    }
    /**
     * The element type is ignored and any stored list comes back, while the game gives an empty
     * list when a non-empty list holds another type.
     */
    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }
    public byte m_128445_(String key) {
        return number(key).byteValue();
    }
    public int m_128451_(String key) {
        return number(key).intValue();
    }
    public long m_128454_(String key) {
        return number(key).longValue();
    }
    public float m_128457_(String key) {
        return number(key).floatValue();
    }
    public String m_128461_(String key) {
        Object value = get(key, (byte) 8);
        return value instanceof String s ? s : "";
    }
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public byte getId() {
        return 10;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    public boolean equals(Object other) {
        return other instanceof CompoundTag c && c.tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * Prints Java map text, not the game's SNBT form.
     */
    public String toString() {
        return tags.toString();
    }
}
