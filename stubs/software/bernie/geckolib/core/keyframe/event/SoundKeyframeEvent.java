// Stand-in for software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent (host API the mod calls; no real game here).
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

public class SoundKeyframeEvent<T extends GeoAnimatable> extends KeyFrameEvent<T, SoundKeyframeData> {
    public SoundKeyframeData getKeyframeData() {
        return null;
    }
}
