// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    AnimatableInstanceCache getAnimatableInstanceCache();
    double getTick(Object p0);
    void registerControllers(AnimatableManager.ControllerRegistrar p0);
}
