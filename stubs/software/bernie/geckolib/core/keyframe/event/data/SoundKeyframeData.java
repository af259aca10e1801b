// Stand-in for software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData (host API the mod calls; no real game here).
package software.bernie.geckolib.core.keyframe.event.data;

public class SoundKeyframeData {
    public String getSound() {
        return null;
    }
}
