// Stand-in for software.bernie.geckolib.core.animation.RawAnimation: the clips to play in order, each
// with how it loops.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }
    public static RawAnimation begin() {
        return new RawAnimation();
    }
    public RawAnimation then(String animName, Animation.LoopType loopType) {
        stages.add(new Stage(animName, loopType));
        return this;
    }
    public RawAnimation thenLoop(String animName) {
        return then(animName, Animation.LoopType.LOOP);
    }
    public RawAnimation thenPlay(String animName) {
        return then(animName, Animation.LoopType.PLAY_ONCE);
    }
    public RawAnimation thenPlayAndHold(String animName) {
        return then(animName, Animation.LoopType.HOLD_ON_LAST_FRAME);
    }
    public List<Stage> getAnimationStages() {
        return stages;
    }
    @Override
    public boolean equals(Object other) {
        return other instanceof RawAnimation raw && raw.stages.equals(stages);
    }
    @Override
    public int hashCode() {
        return stages.hashCode();
    }
    @Override
    public String toString() {
        return stages.toString();
    }

    /**
     * Stages here carry no wait ticks, unlike GeckoLib's, which also hold the added ticks that
     * thenWait sets.
     */
    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
