// Stand-in for net.minecraftforge.client.event.RenderHandEvent: posted before a first-person hand is
// drawn; cancelled, the hand is not drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's event also carries the held item stack and the swing and equip progress, which this one
 * omits.
 */
public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;
    private final float partialTick;

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource,
                           int packedLight, float partialTick) {
        this.hand = hand;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
        this.partialTick = partialTick;
    }
    public InteractionHand getHand() {
        return hand;
    }
    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }
    public int getPackedLight() {
        return packedLight;
    }
    public float getPartialTick() {
        return partialTick;
    }
    public PoseStack getPoseStack() {
        return poseStack;
    }
}
