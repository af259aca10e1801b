// Stand-in for software.bernie.geckolib.core.animation.AnimationController: each frame its predicate
// picks the animation to play; a triggered animation plays instead for that frame. No animation file is
// read, so every clip has no length and no keyframes.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private Function<T, Double> animationSpeedHandler = animatable -> 1.0D;
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;
    private double animationSpeed = 1.0D;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationController.AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = stateHandler;
    }
    public String getName() {
        return name;
    }
    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }
    public double getAnimationSpeed() {
        return animationSpeed;
    }
    /** The next animation set starts from its beginning, even when it is the one playing. */
    public void forceAnimationReset() {
        currentAnimation = null;
    }
    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }
    public AnimationController<T> setAnimationSpeedHandler(Function<T, Double> speedHandler) {
        this.animationSpeedHandler = speedHandler;
        return this;
    }
    /** Sound keyframes fire this handler; with no animation file read, none is ever reached. */
    public AnimationController<T> setSoundKeyframeHandler(AnimationController.SoundKeyframeHandler<T> soundHandler) {
        return this;
    }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }
    public void tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation != null) {
            triggeredAnimation = animation;
        }
    }
    /** One frame: the speed is read, then a triggered animation plays or the predicate picks one. */
    public void process(AnimationState<T> state) {
        animationSpeed = animationSpeedHandler.apply(animatable);
        if (triggeredAnimation != null) {
            currentAnimation = triggeredAnimation;
            triggeredAnimation = null;
            return;
        }
        state.withController(this);
        if (stateHandler.handle(state) == PlayState.STOP) {
            currentAnimation = null;
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(SoundKeyframeEvent<A> event);
    }
}
