// Stand-in for software.bernie.geckolib.core.animation.AnimationController (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import java.util.function.Function;

public class AnimationController<T extends GeoAnimatable> {
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationController.AnimationStateHandler<T> p3) {
    }
    public void forceAnimationReset() {
        
    }
    public String getName() {
        return null;
    }
    public AnimationController<T> setAnimationSpeedHandler(Function<T, Double> p0) {
        return null;
    }
    public AnimationController<T> setSoundKeyframeHandler(AnimationController.SoundKeyframeHandler<T> p0) {
        return null;
    }
    public AnimationController<T> triggerableAnim(String name, RawAnimation p1) {
        return null;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(SoundKeyframeEvent<A> event);
    }
}
