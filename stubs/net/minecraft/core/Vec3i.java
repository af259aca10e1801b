// Stand-in for net.minecraft.core.Vec3i: an integer position.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private final int x, y, z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_123331_(Vec3i other) {
        double dx = m_123341_() - other.m_123341_(), dy = m_123342_() - other.m_123342_(), dz = m_123343_() - other.m_123343_();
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
        int y = m_123342_(), z = m_123343_(), x = m_123341_();
        return y != other.m_123342_() ? Integer.compare(y, other.m_123342_()) : z != other.m_123343_() ? Integer.compare(z, other.m_123343_()) : Integer.compare(x, other.m_123341_());
    }

    public boolean equals(Object other) {
        return other instanceof Vec3i v && v.m_123341_() == m_123341_() && v.m_123342_() == m_123342_() && v.m_123343_() == m_123343_();
    }

    public int hashCode() {
        return (m_123342_() + m_123343_() * 31) * 31 + m_123341_();
    }

    public String toString() {
        return "[" + m_123341_() + ", " + m_123342_() + ", " + m_123343_() + "]";
    }
}
