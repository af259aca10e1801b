// Stand-in for com.mojang.math.Axis (host API the mod calls; no real game here).
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    public static Axis f_252436_ = null;
    public static Axis f_252529_ = null;
    default Quaternionf m_252977_(float p0) {
        return null;
    }
}
