// Stand-in for net.minecraft.util.Mth: the game's math helpers.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
    /**
     * Exact Math.sin here, and Math.cos below; the game reads both from a precomputed table, so
     * results can differ slightly.
     */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }
    public static float m_14121_(float current, float target, float step) {
        step = Math.abs(step);
        return current < target ? m_14036_(current + step, current, target) : m_14036_(current - step, target, current);
    }
    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }
    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
