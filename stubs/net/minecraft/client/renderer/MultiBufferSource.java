// Stand-in for net.minecraft.client.renderer.MultiBufferSource (host API the mod calls; no real game here).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType p0);
}
