// Stand-in for software.bernie.geckolib.model.GeoModel: names the model, texture and animation files of
// an animatable and runs its controllers each frame. No file is read: a baked model has no bones.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return GeckoLibCache.getBakedModels().computeIfAbsent(location, l -> new BakedGeoModel());
    }
    /** One frame: every controller of the animatable runs, then the model's own bone changes. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId)
                .getAnimationControllers().values()) {
            controller.process(state);
        }
        setCustomAnimations(animatable, instanceId, state);
    }
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {
    }
}
