// Stand-in for software.bernie.geckolib.core.animation.Animation: only its loop types are used.
package software.bernie.geckolib.core.animation;

public final class Animation {
    private Animation() {
    }

    /** Whether a clip starts again when it ends. */
    @FunctionalInterface
    public interface LoopType {
        LoopType PLAY_ONCE = () -> false;
        LoopType HOLD_ON_LAST_FRAME = () -> false;
        LoopType LOOP = () -> true;

        boolean shouldPlayAgain();
    }
}
