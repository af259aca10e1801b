package com.ralverio.client.renderer;

import com.ralverio.client.model.AegisStrikerModel;
import com.ralverio.client.renderer.layer.MechFactionColorLayer;
import com.ralverio.entity.AegisStrikerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for the AEGIS-Striker mech.
 *
 * Draws the base texture; the {@link MechFactionColorLayer} then paints the
 * entity's primary color and a full-bright glow in its secondary color on top.
 */
public class AegisStrikerRenderer extends MobRenderer<AegisStrikerEntity, AegisStrikerModel> {

    private static final ResourceLocation BASE_TEXTURE =
            new ResourceLocation("ralverio", "textures/entity/mech/aegis_striker.png");

    /**
     * The faction paint and glow come from the layer added below, which draws after this
     * renderer's base pass so both land on top of the base texture.
     */
    public AegisStrikerRenderer(EntityRendererProvider.Context context) {
        super(context,
                new AegisStrikerModel(context.m_174023_(AegisStrikerModel.LAYER_LOCATION)),
                1.4f);
        this.m_115326_(new MechFactionColorLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(AegisStrikerEntity entity) {
        // Every AEGIS-Striker gets the same base texture; per-entity colors come only from
        // MechFactionColorLayer.
        return BASE_TEXTURE;
    }
}
