// Stand-in for net.minecraft.client.Camera (host API the mod calls; no real game here).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Camera {
    public Vector3f m_253058_() {
        return null;
    }
    protected double m_90566_(double p0) {
        return 0;
    }
    protected void m_90568_(double p0, double p1, double p2) {
        
    }
    public Vec3 m_90583_() {
        return null;
    }
}
