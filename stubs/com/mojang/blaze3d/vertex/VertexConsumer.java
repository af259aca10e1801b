// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (host API the mod calls; no real game here).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Matrix3f;

public interface VertexConsumer {
    VertexConsumer m_252939_(Matrix3f p0, float p1, float p2, float p3);
    VertexConsumer m_252986_(Matrix4f p0, float p1, float p2, float p3);
    void m_5752_();
    VertexConsumer m_7421_(float p0, float p1);
    VertexConsumer m_85950_(float r, float g, float b, float a);
    VertexConsumer m_85969_(int p0);
    VertexConsumer m_86008_(int p0);
}
