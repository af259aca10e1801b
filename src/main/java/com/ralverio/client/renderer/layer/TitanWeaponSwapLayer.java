package com.ralverio.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanClass;
import com.ralverio.entity.TitanWeapon;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws an active weapon whose factory chassis differs from the Titan's own class,
 * using the weapon bone from the donor chassis model and texture. The weapon is drawn
 * on the parent of the Titan's own {@code weapon} bone, or {@code weaponBack} when
 * stowed, aligned to that bone's pivot.
 */
public class TitanWeaponSwapLayer<T extends BaseTitanEntity> extends GeoRenderLayer<T> {

    private boolean drawing = false;

    public TitanWeaponSwapLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /** True when {@code titan}'s active weapon came from another chassis than its own. */
    public static boolean isSwapped(BaseTitanEntity titan) {
        TitanWeapon weapon = titan.getActiveWeapon();
        // A null weapon is never treated as swapped.
        return weapon != null && weapon.getFactoryChassis() != titan.getTitanClass();
    }

    @Override
    public void renderForBone(PoseStack poseStack, T titan, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick,
                              int packedLight, int packedOverlay) {
        if (drawing || !isSwapped(titan)) return;

        // The weapon sits on the back bone when stowed, in hand otherwise.
        boolean stowed = titan.isWeaponStowed();
        String ownPart = stowed ? "weaponBack" : "weapon";

        // Only draw while rendering the parent of the Titan's own weapon bone.
        BakedGeoModel own = getDefaultBakedModel(titan);
        Optional<GeoBone> ownGun = own.getBone(ownPart);
        // renderForBone runs for every bone, so this reference check restricts the draw to one
        // call per frame, at the parent bone.
        if (ownGun.isEmpty() || ownGun.get().getParent() == null || ownGun.get().getParent() != bone) return;

        TitanWeapon weapon = titan.getActiveWeapon();
        TitanClass donor = weapon.getFactoryChassis();

        // Fetch the weapon bone from the donor chassis model
        BakedGeoModel donorModel = software.bernie.geckolib.cache.GeckoLibCache.getBakedModels().get(
                new ResourceLocation("ralverio", "geo/" + donor.getId() + "_titan.geo.json"));
        if (donorModel == null) return;

        Optional<GeoBone> donorGunOpt = donorModel.getBone(ownPart);
        if (donorGunOpt.isEmpty()) return;

        GeoBone gun = donorGunOpt.get();
        GeoBone target = ownGun.get();

        boolean wasHidden = gun.isHidden();
        boolean wasHidingChildren = gun.isHidingChildren();

        // Show either the drill or the chainsaw on the donor model
        Optional<GeoBone> drill = donorModel.getBone("drill");
        Optional<GeoBone> saw = donorModel.getBone("chainsaw");
        boolean isSaw = (weapon == TitanWeapon.CHAINSAW);

        // These flags are set on the shared cached donor model and are not restored afterwards.
        drill.ifPresent(b -> b.setHidden(isSaw));
        saw.ifPresent(b -> b.setHidden(!isSaw));

        drawing = true;
        poseStack.m_85836_();
        try {
            // Align the donor weapon bone with the Titan's own weapon bone (pivots are in 1/16 block units)
            poseStack.m_252880_(
                    (target.getPivotX() - gun.getPivotX()) / 16.0f,
                    (target.getPivotY() - gun.getPivotY()) / 16.0f,
                    (target.getPivotZ() - gun.getPivotZ()) / 16.0f
            );

            gun.setHidden(false);

            RenderType modType = RenderType.m_110458_(donorTexture(donor, titan.getCamoIndex()));
            VertexConsumer modBuffer = bufferSource.m_6299_(modType);
            getRenderer().renderRecursively(poseStack, titan, gun, modType, bufferSource, modBuffer,
                    false, partialTick, packedLight, packedOverlay, 1f, 1f, 1f, 1f);
        } finally {
            // The donor bone belongs to the shared cached model that the donor's own Titans
            // render, so its visibility is restored even on failure.
            gun.setHidden(wasHidden);
            gun.setChildrenHidden(wasHidingChildren);
            poseStack.m_85849_();
            drawing = false;
            bufferSource.m_6299_(renderType);
        }
    }

    private static ResourceLocation donorTexture(TitanClass donor, int camo) {
        String id = donor.getId();
        // A camo of 0 or less uses "<id>_titan.png"; camo 2 uses "<id>_titan_2.png".
        String file = camo <= 0 ? id + "_titan.png" : id + "_titan_" + camo + ".png";
        return new ResourceLocation("ralverio", "textures/entity/titan/" + id + "/" + file);
    }
}
