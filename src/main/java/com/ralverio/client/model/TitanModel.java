package com.ralverio.client.model;

import com.ralverio.client.renderer.layer.TitanWeaponSwapLayer;
import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanClass;
import com.ralverio.entity.TitanWeapon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * GeckoLib model shared by all titan classes. Geometry, texture (with optional
 * camo variants) and animations are picked per titan class; bone names follow
 * the "weapon / weaponBack / drill / chainsaw" convention handled below.
 */
public class TitanModel<T extends BaseTitanEntity> extends GeoModel<T> {

    @Override
    public ResourceLocation getModelResource(T titan) {
        return new ResourceLocation("ralverio", "geo/" + titan.getTitanClass().getId() + "_titan.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T titan) {
        String id = titan.getTitanClass().getId();
        int camo = titan.getCamoIndex();
        // Zero or negative camo uses the base texture; camo 2 gives "<id>_titan_2.png" in the same
        // folder.
        if (camo <= 0) {
            return new ResourceLocation("ralverio", "textures/entity/titan/" + id + "/" + id + "_titan.png");
        }
        return new ResourceLocation("ralverio", "textures/entity/titan/" + id + "/" + id + "_titan_" + camo + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T titan) {
        return new ResourceLocation("ralverio", "animations/" + titan.getTitanClass().getId() + "_titan.animation.json");
    }

    @Override
    public void setCustomAnimations(T titan, long instanceId, AnimationState<T> animationState) {
        // Keyframed clips run first; every step below adds to the resulting bone rotations.
        super.setCustomAnimations(titan, instanceId, animationState);

        boolean stowed = titan.isWeaponStowed();
        boolean swapped = TitanWeaponSwapLayer.isSwapped(titan);
        boolean hasWeapon = titan.hasWeapon();

        // When stowed the weapon rides the back; otherwise it sits in the hand.
        // A swap hides both renderings.
        setHidden("weapon", stowed || swapped || !hasWeapon);
        setHidden("weaponBack", !stowed || swapped || !hasWeapon);

        // Trooper tool variant shares one skeleton: only the active tool bone shows
        if (titan.getTitanClass() == TitanClass.TROOPER) {
            boolean chainsawActive = titan.getActiveWeapon() == TitanWeapon.CHAINSAW;
            setHidden("drill", chainsawActive);
            setHidden("chainsaw", !chainsawActive);
        }

        // Ronin sword: in hand while meleeing, on the back otherwise
        if (titan.getTitanClass() == TitanClass.RONIN) {
            boolean meleeing = titan.m_20088_().m_135370_(BaseTitanEntity.DATA_IS_MELEEING);
            setHidden("sword", !meleeing);
            setHidden("swordBack", meleeing);
        }

        float partialTick = animationState.getPartialTick();

        // Foot placement: lower the pelvis and bend the legs toward the ground
        applyFootPlacement(titan, partialTick);

        // 1) Two-handed grip blend
        float armAction = titan.getLowerBlend(partialTick);
        // Near-zero blend is skipped so idle titans do no bone lookups.
        if (armAction > 0.001F) {
            addRotation("rightArm1", 0.18F * armAction, 0.0F, 0.08F * armAction);
            addRotation("rightArm2", 0.95F * armAction, 0.0F, 0.0F);
            addRotation("leftArm1", 0.22F * armAction, 0.0F, -0.12F * armAction);
            addRotation("leftArm2", 0.85F * armAction, 0.0F, 0.0F);
        }

        // 2) Unarmed walk: counter-swing the arms unless kneeling or saluting
        if (!hasWeapon && !titan.isKneeling() && !titan.isSaluting()) {
            float swing = Mth.m_14089_(animationState.getLimbSwing() * 0.6662F) * 0.25F * animationState.getLimbSwingAmount();
            addRotation("rightArm1", -swing, 0.0F, 0.0F);
            addRotation("leftArm1", swing, 0.0F, 0.0F);
        }

        // 3) Procedural salute: eases in and out across the 45-tick window
        int salute = titan.getSaluteTicks();
        if (salute > 0) {
            // Salute ticks count down from 45: tick 45 with partial 0 gives progress 0, tick 1
            // with partial 1 gives 1.
            float salProgress = (45 - salute + partialTick) / 45.0F;
            float ease = salProgress < 0.15F ? salProgress / 0.15F
                : salProgress > 0.85F ? (1.0F - salProgress) / 0.15F : 1.0F;
            // Ease ramps over the first and last 15%, so progress 0.075 gives 0.5; the clamp keeps
            // counts above 45 from going negative.
            ease = Mth.m_14036_(ease, 0.0F, 1.0F);
            addRotation("leftArm1", 0.0F, 0.0F, -0.08F * ease);       // left drops to attention
            addRotation("leftArm2", -0.12F * ease, 0.0F, 0.0F);
            addRotation("rightArm1", 1.65F * ease, -0.42F * ease, 1.1F * ease);
            addRotation("rightArm2", 1.6F * ease, 0.65F * ease, -0.25F * ease);
            addRotation("rightHand", -0.2F * ease, 0.45F * ease, 0.25F * ease);
            addRotation("body3", -0.06F * ease, 0.0F, 0.0F);           // slight forward bow
        }

        // 4) Procedural overlay: head-look and lean on top of the keyframed clips,
        //    scaled by the titan's procedural weight
        float procWeight = titan.getProceduralWeight(partialTick);
        // Below this weight both head-look and lean are skipped entirely.
        if (procWeight <= 0.001F) {
            return;
        }
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if (entityData != null) {
            // Head pitch -> torso (clamped), yaw -> waist turn
            addRotation("body3", Mth.m_14036_(entityData.headPitch(), -35.0F, 35.0F) * 0.017453292F * procWeight, 0.0F, 0.0F);
            addRotation("body2", 0.0F, Mth.m_14036_(entityData.netHeadYaw(), -60.0F, 60.0F) * 0.017453292F * procWeight, 0.0F);
        }

        // 5) Locomotion lean: forward pitch and side roll on the pelvis
        addRotation("body1", -titan.getLeanForward(partialTick) * 0.017453292F * procWeight, 0.0F,
            titan.getLeanSide(partialTick) * 0.017453292F * procWeight);
    }

    /** Pelvis drop plus per-leg bend from the titan's foot placement values. */
    private void applyFootPlacement(T titan, float partialTick) {
        float drop = titan.getPelvisDrop(partialTick);
        float leftLift = titan.getLegLift(true, partialTick);
        float rightLift = titan.getLegLift(false, partialTick);
        // Returns only when the pelvis is not lowered by at least 0.01 blocks and both legs lift
        // less than 0.01 blocks.
        if (drop > -0.01F && leftLift < 0.01F && rightLift < 0.01F) {
            return;
        }
        // Bone positions are in model pixels (1/16 block)
        CoreGeoBone pelvis = getAnimationProcessor().getBone("body1");
        if (pelvis != null) {
            // Drop is in blocks, so -0.25 moves the pelvis 4 px down.
            pelvis.setPosY(pelvis.getPosY() + drop * 16.0F);
            pelvis.resetStateChanges();
        }
        bendLeg("left", titan.getLegLift(true, partialTick) * 16.0F);
        bendLeg("right", titan.getLegLift(false, partialTick) * 16.0F);
    }

    /**
     * Two-bone leg bend in the sagittal plane: bisects the thigh angle so the leg
     * shortens by liftPx, while the lower angle keeps the foot under the hip and
     * the foot bone counter-rotates to stay level.
     */
    private void bendLeg(String prefix, float liftPx) {
        // Lifts under 0.2 px leave the leg untouched.
        if (liftPx < 0.2F) {
            return;
        }
        CoreGeoBone hip = getAnimationProcessor().getBone(prefix + "Leg3");
        CoreGeoBone knee = getAnimationProcessor().getBone(prefix + "Leg2");
        CoreGeoBone foot = getAnimationProcessor().getBone(prefix + "Foot");
        if (hip == null || knee == null || foot == null) {
            return;
        }
        // The 4 px floor keeps both lengths positive even with equal or reversed pivots, so s / l2
        // below never divides by zero.
        float l1 = Math.max(4.0F, hip.getPivotY() - knee.getPivotY());   // hip->knee, px
        float l2 = Math.max(4.0F, knee.getPivotY() - foot.getPivotY());  // knee->ankle, px
        // Reach clamp: never ask for more than 80% of the chain length
        liftPx = Math.min(liftPx, (l1 + l2) * 0.8F);
        // Bisection on the thigh angle within [0, 1.4] rad:
        // shortening = l1*(1 - cos a) + l2*(1 - cos b), with l2*sin b = l1*sin a
        float lo = 0.0F;
        float hi = 1.4F;
        float kneeAngle = 0.0F;
        float ankleAngle = 0.0F;
        // Shortening grows with the thigh angle, so a too-small result moves lo up; 12 halvings
        // narrow 1.4 rad to about 0.00034 rad.
        for (int i = 0; i < 12; i++) {
            kneeAngle = (lo + hi) * 0.5F;
            float s = l1 * Mth.m_14031_(kneeAngle);
            // The clamp keeps asin in range when the thigh is longer than the shin. With equal
            // lengths the two angles match, and a 4 px lift from 10 px segments gives cos a = 0.8,
            // about 0.64 rad.
            ankleAngle = (float) Math.asin(Mth.m_14036_(s / l2, -1.0F, 1.0F));
            float shortening = l1 * (1.0F - Mth.m_14089_(kneeAngle)) + l2 * (1.0F - Mth.m_14089_(ankleAngle));
            if (shortening < liftPx) {
                lo = kneeAngle;
            } else {
                hi = kneeAngle;
            }
        }
        // Angles are relative to the parent bone
        hip.setRotX(hip.getRotX() - kneeAngle);
        knee.setRotX(knee.getRotX() + (kneeAngle + ankleAngle));
        foot.setRotX(foot.getRotX() - ankleAngle);
        hip.resetStateChanges();
        knee.resetStateChanges();
        foot.resetStateChanges();
    }

    private void setHidden(String boneName, boolean hidden) {
        CoreGeoBone bone = getAnimationProcessor().getBone(boneName);
        if (bone != null) {
            bone.setHidden(hidden);
        }
    }

    /**
     * Rotations add rather than replace, so the grip, swing and salute offsets on the same arm
     * bone stack.
     */
    private void addRotation(String boneName, float x, float y, float z) {
        CoreGeoBone bone = getAnimationProcessor().getBone(boneName);
        if (bone == null) {
            return;
        }
        bone.setRotX(bone.getRotX() + x);
        bone.setRotY(bone.getRotY() + y);
        bone.setRotZ(bone.getRotZ() + z);
        bone.resetStateChanges();
    }
}
