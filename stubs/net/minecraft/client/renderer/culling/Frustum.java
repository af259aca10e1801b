// Stand-in for net.minecraft.client.renderer.culling.Frustum: what the camera can see, here the half of
// space in front of it.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Frustum {
    private final Vec3 position;
    private final Vector3f look;

    public Frustum(Vec3 position, Vector3f look) {
        this.position = position;
        this.look = look;
    }
    /** True when any corner of the box lies in front of the camera. */
    public boolean isVisible(AABB box) {
        for (int corner = 0; corner < 8; corner++) {
            double x = ((corner & 1) == 0 ? box.f_82288_ : box.f_82291_) - position.f_82479_;
            double y = ((corner & 2) == 0 ? box.f_82289_ : box.f_82292_) - position.f_82480_;
            double z = ((corner & 4) == 0 ? box.f_82290_ : box.f_82293_) - position.f_82481_;
            if (x * look.x() + y * look.y() + z * look.z() > 0.0D) {
                return true;
            }
        }
        return false;
    }
}
