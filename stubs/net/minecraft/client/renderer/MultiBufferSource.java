// Stand-in for net.minecraft.client.renderer.MultiBufferSource: hands out a vertex buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** The game's buffers: every render type draws into nothing. */
    MultiBufferSource DROP = renderType -> VertexConsumer.DROP;

    VertexConsumer m_6299_(RenderType renderType);
}
