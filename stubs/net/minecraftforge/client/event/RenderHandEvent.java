// Stand-in for net.minecraftforge.client.event.RenderHandEvent (host API the mod calls; no real game here).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    public InteractionHand getHand() {
        return null;
    }
    public MultiBufferSource getMultiBufferSource() {
        return null;
    }
    public int getPackedLight() {
        return 0;
    }
    public float getPartialTick() {
        return 0;
    }
    public PoseStack getPoseStack() {
        return null;
    }
}
