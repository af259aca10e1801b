// Stand-in for software.bernie.geckolib.core.animation.Animation (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animation;

public class Animation {

    public interface LoopType {
        public static Animation.LoopType PLAY_ONCE = null;
    }
}
