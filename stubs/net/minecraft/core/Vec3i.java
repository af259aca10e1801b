// Stand-in for net.minecraft.core.Vec3i: an integer position.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    /** Set only by BlockPos.MutableBlockPos. */
    protected int x, y, z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_123331_(Vec3i other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public int m_123341_() {
        return x;
    }
    public int m_123342_() {
        return y;
    }
    public int m_123343_() {
        return z;
    }

    public int compareTo(Vec3i other) {
        return y != other.y ? Integer.compare(y, other.y) : z != other.z ? Integer.compare(z, other.z) : Integer.compare(x, other.x);
    }

    public boolean equals(Object other) {
        return other instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    /**
     * Prints [x, y, z]; the game's Vec3i prints the form Vec3i{x=1, y=2, z=3} instead.
     */
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
