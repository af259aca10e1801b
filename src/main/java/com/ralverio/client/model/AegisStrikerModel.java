/*
 * Builds a block mesh for an armored walker and poses it from walk and head input. createBodyLayer
 * hangs the torso and both legs from the root, and the cockpit and arms from the torso. The
 * constructor looks up those same parts by name, the per-frame method writes angles onto the
 * cached parts, and rendering starts at the root. Cockpit and arms are torso children, so they
 * follow its turn while the legs keep facing the body's heading.
 */
package com.ralverio.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ralverio.entity.AegisStrikerEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Block-based model for the Aegis Striker: legs stride, arms swing and the
 * torso turns with the head.
 */
public class AegisStrikerModel extends EntityModel<AegisStrikerEntity> {
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(new ResourceLocation("ralverio", "aegis_striker"), "main");

    private final ModelPart root;
    private final ModelPart torso;
    private final ModelPart cockpit;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final ModelPart leftArm;
    private final ModelPart rightArm;

    /**
     * Every name looked up here must match one defined in createBodyLayer, and the parent used for
     * each lookup must match too: cockpit and arms are fetched from torso, not root.
     */
    public AegisStrikerModel(ModelPart root) {
        this.root = root;
        this.torso = root.m_171324_("torso");
        this.cockpit = torso.m_171324_("cockpit");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftArm = torso.m_171324_("left_arm");
        this.rightArm = torso.m_171324_("right_arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Torso pivot sits 8 units down from the root, and its boxes extend upward from there (y
        // from -38 to 2), so the hull rests above the leg pivots at y -2.
        PartDefinition torso = root.m_171599_("torso", CubeListBuilder.m_171558_()
            .m_171514_(0, 0).m_171488_(-14, -38, -10, 28, 20, 20, new CubeDeformation(0.0F)) // main hull
            .m_171514_(0, 40).m_171488_(-10, -18, -7, 20, 10, 14, new CubeDeformation(0.0F)) // lower abdomen
            .m_171514_(64, 40).m_171488_(-12, -36, 10, 24, 14, 8, new CubeDeformation(0.0F)), // chest armor
            PartPose.m_171419_(0, 8, 0));

        torso.m_171599_("cockpit", CubeListBuilder.m_171558_()
            .m_171514_(76, 0).m_171488_(-8, -34, -14, 16, 14, 8, new CubeDeformation(0.0F)) // cockpit bump
            .m_171514_(76, 22).m_171488_(-6, -30, -15, 12, 5, 2, new CubeDeformation(0.0F)), // windshield
            PartPose.f_171404_);

        torso.m_171599_("left_arm", CubeListBuilder.m_171558_()
            .m_171514_(0, 64).m_171488_(0, -4, -6, 8, 10, 12, new CubeDeformation(0.0F)) // upper arm
            .m_171514_(40, 64).m_171488_(2, 6, -16, 6, 8, 24, new CubeDeformation(0.0F)), // forearm + cannon
            PartPose.m_171419_(14, -32, 0));

        // Mirrors the left arm: pivot x is negated (-14 vs 14) and the boxes start at x -8 instead
        // of 0, so each spans the same width on the other side while reusing the left arm's
        // texture offsets.
        torso.m_171599_("right_arm", CubeListBuilder.m_171558_()
            .m_171514_(0, 64).m_171480_().m_171488_(-8, -4, -6, 8, 10, 12, new CubeDeformation(0.0F)).m_171555_(false)
            .m_171514_(40, 64).m_171480_().m_171488_(-8, 6, -16, 6, 8, 24, new CubeDeformation(0.0F)).m_171555_(false),
            PartPose.m_171419_(-14, -32, 0));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
            .m_171514_(0, 96).m_171488_(-4, 0, -5, 8, 14, 10, new CubeDeformation(0.0F)) // upper leg
            .m_171514_(36, 96).m_171488_(-3, 14, -4, 6, 12, 8, new CubeDeformation(0.0F)) // lower leg
            .m_171514_(64, 96).m_171488_(-5, 22, -10, 10, 4, 16, new CubeDeformation(0.0F)), // foot
            PartPose.m_171419_(8, -2, 0));

        // Same boxes and texture offsets as the left leg; only the pivot x flips from 8 to -8.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
            .m_171514_(0, 96).m_171480_().m_171488_(-4, 0, -5, 8, 14, 10, new CubeDeformation(0.0F)).m_171555_(false)
            .m_171514_(36, 96).m_171480_().m_171488_(-3, 14, -4, 6, 12, 8, new CubeDeformation(0.0F)).m_171555_(false)
            .m_171514_(64, 96).m_171480_().m_171488_(-5, 22, -10, 10, 4, 16, new CubeDeformation(0.0F)).m_171555_(false),
            PartPose.m_171419_(-8, -2, 0));

        // Texture offsets used above reach (64, 96), which stay inside this 128 by 128 texture.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public void m_6973_(AegisStrikerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Walk animation
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.4F) * 0.6F * limbSwingAmount;
        // Adding pi flips the cosine's sign, so the right leg always mirrors the left; with
        // limbSwing 0 and limbSwingAmount 1, left is 0.6 and right is -0.6.
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.4F + (float)Math.PI) * 0.6F * limbSwingAmount;
        // Each arm shares the phase of the opposite leg at 0.25 scale, so the left arm swings with
        // the right leg; when limbSwingAmount is 0, all four angles are 0.
        leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.4F + (float)Math.PI) * 0.25F * limbSwingAmount;
        rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.4F) * 0.25F * limbSwingAmount;

        // Torso rotation follows head direction
        torso.f_104204_ = netHeadYaw * 0.017453292F * 0.5F;
        // 0.017453292 converts degrees to radians; a headPitch of 30 gives 30 × 0.01745 × 0.3 ≈
        // 0.157 rad, about 9 degrees of cockpit tilt, just as a netHeadYaw of 40 turns the torso
        // 20 degrees.
        cockpit.f_104203_ = headPitch * 0.017453292F * 0.3F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the root is passed on; the torso, cockpit, arms and legs are all its descendants in
        // the mesh.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
