// Stand-in for software.bernie.geckolib.model.GeoModel (host API the mod calls; no real game here).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    public AnimationProcessor<T> getAnimationProcessor() {
        return null;
    }
    public ResourceLocation getAnimationResource(T p0) {
        return null;
    }
    public ResourceLocation getModelResource(T p0) {
        return null;
    }
    public ResourceLocation getTextureResource(T p0) {
        return null;
    }
    public void setCustomAnimations(T p0, long instanceId, AnimationState<T> p2) {
        
    }
}
