// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer: there is no GPU, so every vertex is dropped.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** The one consumer every buffer hands out: it drops what it is given. */
    VertexConsumer DROP = new VertexConsumer() {
    };

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        return this;
    }
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        return this;
    }
    default void m_5752_() {
    }
    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }
    default VertexConsumer m_85969_(int packedLight) {
        return this;
    }
    default VertexConsumer m_86008_(int packedOverlay) {
        return this;
    }
}
