// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {

    public static class ControllerRegistrar {
        public AnimatableManager.ControllerRegistrar add(AnimationController<?>... p0) {
            return null;
        }
    }
}
