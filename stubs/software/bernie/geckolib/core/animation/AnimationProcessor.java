// Stand-in for software.bernie.geckolib.core.animation.AnimationProcessor (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    public CoreGeoBone getBone(String p0) {
        return null;
    }
}
