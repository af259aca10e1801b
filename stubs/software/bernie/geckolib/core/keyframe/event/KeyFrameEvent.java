// Stand-in for software.bernie.geckolib.core.keyframe.event.KeyFrameEvent: fired when an animation
// reaches a keyframe; with no animation file read here, none is ever reached.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class KeyFrameEvent<T extends GeoAnimatable, E> {
    private final T animatable;

    protected KeyFrameEvent(T animatable) {
        this.animatable = animatable;
    }
    public T getAnimatable() {
        return animatable;
    }
}
