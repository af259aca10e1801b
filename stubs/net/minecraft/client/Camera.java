// Stand-in for net.minecraft.client.Camera: sits at the entity's eye and looks where it looks; a
// detached (third-person) camera moves back from there, stopped short by blocks.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private Level level;
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;
    private final Vector3f forwards = new Vector3f(0F, 0F, 1F);
    private final Vector3f up = new Vector3f(0F, 1F, 0F);
    private final Vector3f left = new Vector3f(1F, 0F, 0F);

    public void setup(Level level, Entity entity, boolean detached, boolean mirrored) {
        this.level = level;
        this.entity = entity;
        position = entity.m_146892_();
        setAnglesInternal(entity.m_146908_(), entity.m_146909_());
        if (detached) {
            if (mirrored) {
                setAnglesInternal(yRot + 180F, -xRot);
            }
            m_90568_(-m_90566_(4.0D), 0.0D, 0.0D);
        }
    }

    /** Turns the camera to a yaw and pitch in degrees, keeping its position. */
    public void setAnglesInternal(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        Quaternionf rotation = new Quaternionf().rotationYXZ(-yRot * ((float) Math.PI / 180F),
                xRot * ((float) Math.PI / 180F), 0F);
        forwards.set(0F, 0F, 1F).rotate(rotation);
        up.set(0F, 1F, 0F).rotate(rotation);
        left.set(1F, 0F, 0F).rotate(rotation);
    }
    public float getXRot() {
        return xRot;
    }
    public float getYRot() {
        return yRot;
    }
    public Vector3f m_253058_() {
        return forwards;
    }
    /** How far the camera can move back from its position, up to the distance asked, before a block. */
    protected double m_90566_(double distance) {
        Vec3 to = position.m_82520_(-forwards.x() * distance, -forwards.y() * distance, -forwards.z() * distance);
        HitResult hit = level.m_45547_(new ClipContext(position, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            distance = Math.min(distance, Math.max(0.0D, hit.m_82450_().distanceTo(position) - 0.1D));
        }
        return distance;
    }
    /** Moves the camera along its own axes: forward, up and left. */
    protected void m_90568_(double forward, double upward, double leftward) {
        position = position.m_82520_(forwards.x() * forward + up.x() * upward + left.x() * leftward,
                forwards.y() * forward + up.y() * upward + left.y() * leftward,
                forwards.z() * forward + up.z() * upward + left.z() * leftward);
    }
    public Vec3 m_90583_() {
        return position;
    }
}
