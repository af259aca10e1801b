// Stand-in for software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent: a sound keyframe reached.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

public class SoundKeyframeEvent<T extends GeoAnimatable> extends KeyFrameEvent<T, SoundKeyframeData> {
    private final SoundKeyframeData keyframeData;

    /**
     * This takes no animation tick or controller, unlike GeckoLib's event, which carries both.
     */
    public SoundKeyframeEvent(T animatable, SoundKeyframeData keyframeData) {
        super(animatable);
        this.keyframeData = keyframeData;
    }
    public SoundKeyframeData getKeyframeData() {
        return keyframeData;
    }
}
