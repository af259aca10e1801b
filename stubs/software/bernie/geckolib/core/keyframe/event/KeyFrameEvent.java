// Stand-in for software.bernie.geckolib.core.keyframe.event.KeyFrameEvent (host API the mod calls; no real game here).
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class KeyFrameEvent<T extends GeoAnimatable, E> {
    public T getAnimatable() {
        return null;
    }
}
