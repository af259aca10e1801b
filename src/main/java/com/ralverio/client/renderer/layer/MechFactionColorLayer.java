/*
 * Adds two tinted passes of the AEGIS-Striker model on top of its base texture, both drawn with
 * the parent renderer's model and the current pose. The paint texture is multiplied by the
 * entity's primary RGB under the scene's light. The glow texture is then multiplied by the
 * secondary RGB under a fixed full-bright light value.
 */
package com.ralverio.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralverio.client.model.AegisStrikerModel;
import com.ralverio.entity.AegisStrikerEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Applies the mech's colors by rendering two extra tinted texture passes over the model.
 *
 *  1. Paint layer (aegis_striker_paint.png), tinted with the entity's primary color.
 *  2. Glow layer (aegis_striker_glow.png), tinted with the entity's secondary color
 *     and drawn at full brightness.
 */
public class MechFactionColorLayer extends RenderLayer<AegisStrikerEntity, AegisStrikerModel> {

    /**
     * Both textures are drawn over the same model geometry, so they must match the base texture's
     * UV layout.
     */
    private static final ResourceLocation PAINT_LAYER =
            new ResourceLocation("ralverio", "textures/entity/mech/aegis_striker_paint.png");
    private static final ResourceLocation GLOW_LAYER =
            new ResourceLocation("ralverio", "textures/entity/mech/aegis_striker_glow.png");

    public MechFactionColorLayer(RenderLayerParent<AegisStrikerEntity, AegisStrikerModel> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        AegisStrikerEntity entity,
                        float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Primary color → paint layer.
        int primaryColor = entity.getPrimaryColor();
        // Unpacks 0xRRGGBB into 0..1 channels; for example 0x3366CC gives r = 51/255 = 0.2, g =
        // 102/255 = 0.4 and b = 204/255 = 0.8. Masking with 0xFF drops any bits above the low 24,
        // so an alpha byte in the int is ignored and alpha is always passed as 1.
        float r = ((primaryColor >> 16) & 0xFF) / 255.0f;
        float g = ((primaryColor >> 8) & 0xFF) / 255.0f;
        float b = (primaryColor & 0xFF) / 255.0f;

        VertexConsumer paintConsumer = buffer.m_6299_(
                RenderType.m_110458_(PAINT_LAYER));
        // The parent model is drawn again into the paint buffer with the scene's packedLight, so
        // the paint is shaded like the base and tinted per channel by r, g and b.
        this.m_117386_().m_7695_(poseStack, paintConsumer, packedLight,
                OverlayTexture.f_118083_, r, g, b, 1.0f);

        // Secondary color → glow layer at full brightness.
        int emissiveColor = entity.getSecondaryColor();
        float er = ((emissiveColor >> 16) & 0xFF) / 255.0f;
        float eg = ((emissiveColor >> 8) & 0xFF) / 255.0f;
        float eb = (emissiveColor & 0xFF) / 255.0f;

        VertexConsumer glowConsumer = buffer.m_6299_(
                RenderType.m_110488_(GLOW_LAYER));
        // 15728880 replaces packedLight here, so the glow keeps the full brightness the class
        // comment describes whatever the world light is; the secondary color is unpacked exactly
        // like the primary.
        this.m_117386_().m_7695_(poseStack, glowConsumer, 15728880,
                OverlayTexture.f_118083_, er, eg, eb, 1.0f);
    }
}
