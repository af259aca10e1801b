/*
 * Maps each cockpit part to its GeckoLib geometry, texture and animation files under the
 * "ralverio" namespace, choosing by the part's kind. Cabin kinds use fixed files, while arms paths
 * are built from the part's chassis id. The arms texture and the weapon bone's visibility read the
 * ridden titan from CockpitState, so they follow whichever titan the client tick last recorded.
 */
package com.ralverio.client.cockpit;

import com.ralverio.entity.BaseTitanEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model wiring for the cabin parts and the per-chassis first-person arms.
 */
public class CockpitModel extends GeoModel<CockpitPart> {

    /**
     * Both cabin kinds share this one animation file; only the arms get a per-chassis file.
     */
    private static final ResourceLocation CABIN_ANIMS =
            rl("animations/cockpit/titan_cabin.animation.json");

    private static ResourceLocation rl(String path) {
        return new ResourceLocation("ralverio", path);
    }

    @Override
    public ResourceLocation getModelResource(CockpitPart part) {
        return switch (part.getKind()) {
            // For a chassis id X the path is geo/cockpit/X_titan_1st.geo.json.
            case ARMS -> rl("geo/cockpit/" + part.getTitanClass().getId() + "_titan_1st.geo.json");
            case CABIN_BASE -> rl("geo/cockpit/titan_cabin_base.geo.json");
            case CABIN_FRAME -> rl("geo/cockpit/titan_cabin_frame.geo.json");
        };
    }

    @Override
    public ResourceLocation getTextureResource(CockpitPart part) {
        return switch (part.getKind()) {
            case ARMS -> armsTexture(part);
            case CABIN_BASE -> rl("textures/entity/cockpit/titan_cabin_base.png");
            case CABIN_FRAME -> rl("textures/entity/cockpit/titan_cabin_frame.png");
        };
    }

    /** The chassis' skin, in the camo variant of the titan the player is riding. */
    private static ResourceLocation armsTexture(CockpitPart part) {
        String id = part.getTitanClass().getId();
        BaseTitanEntity titan = CockpitState.titan();
        int camo = titan != null ? titan.getCamoIndex() : 0;
        // A camo of zero or less, or no ridden titan, selects the base skin; camo 2 for id X gives
        // X_titan_2.png.
        String file = camo <= 0 ? id + "_titan.png" : id + "_titan_" + camo + ".png";
        return rl("textures/entity/titan/" + id + "/" + file);
    }

    @Override
    public void setCustomAnimations(CockpitPart part, long instanceId, AnimationState<CockpitPart> state) {
        super.setCustomAnimations(part, instanceId, state);
        if (part.getKind() != CockpitPart.Kind.ARMS) return;

        // Hide the weapon bone while the ridden titan carries no weapon.
        BaseTitanEntity titan = CockpitState.titan();
        // A model without a "weapon" bone gets null here and is left alone.
        CoreGeoBone gun = this.getAnimationProcessor().getBone("weapon");
        if (gun != null) {
            // With no ridden titan the bone stays visible, because hiding needs a titan that
            // reports no weapon.
            gun.setHidden(titan != null && !titan.hasWeapon());
        }
    }

    @Override
    public ResourceLocation getAnimationResource(CockpitPart part) {
        return part.getKind() == CockpitPart.Kind.ARMS
                ? rl("animations/cockpit/" + part.getTitanClass().getId() + "_titan_1st.animation.json")
                : CABIN_ANIMS;
    }
}
