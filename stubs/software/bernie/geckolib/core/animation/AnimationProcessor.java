// Stand-in for software.bernie.geckolib.core.animation.AnimationProcessor: the model's bones by name.
// No geo file is read, so a baked model has no bones and every lookup finds none.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    public CoreGeoBone getBone(String name) {
        return null;
    }
}
