// Stand-in for net.minecraft.nbt.Tag: a saved value.
package net.minecraft.nbt;

public interface Tag {
    /** The type id: 1 byte, 3 int, 4 long, 5 float, 8 string, 9 list, 10 compound, 11 int array. */
    byte getId();

    Tag copy();
}
