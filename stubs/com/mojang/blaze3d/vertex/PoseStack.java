// Stand-in for com.mojang.blaze3d.vertex.PoseStack: a stack of real joml pose and normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_252781_(Quaternionf rotation) {
        Pose last = poses.getLast();
        last.pose.rotate(rotation);
        last.normal.rotate(rotation);
    }
    public void m_252880_(float x, float y, float z) {
        poses.getLast().pose.translate(x, y, z);
    }
    public void m_252931_(Matrix4f matrix) {
        poses.getLast().pose.mul(matrix);
    }
    public void m_85836_() {
        Pose last = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }
    /**
     * Unlike Minecraft, whose PoseStack negates the normals on a uniform negative scale and
     * multiplies the inverse factors by their inverse cube root, this stub does neither.
     */
    public void m_85841_(float x, float y, float z) {
        Pose last = poses.getLast();
        last.pose.scale(x, y, z);
        // Uniform scaling leaves the normals as they are; otherwise they take the inverse scale.
        if (x != y || y != z) {
            last.normal.scale(1F / x, 1F / y, 1F / z);
        }
    }
    public void m_85849_() {
        poses.removeLast();
    }
    public PoseStack.Pose m_85850_() {
        return poses.getLast();
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }
        public Matrix4f m_252922_() {
            return pose;
        }
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
