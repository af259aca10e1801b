// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable: anything GeckoLib animates.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    AnimatableInstanceCache getAnimatableInstanceCache();

    double getTick(Object object);

    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
}
