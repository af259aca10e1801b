// Stand-in for software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData: the sound a keyframe names.
package software.bernie.geckolib.core.keyframe.event.data;

public class SoundKeyframeData {
    private final String sound;

    public SoundKeyframeData(String sound) {
        this.sound = sound;
    }
    public String getSound() {
        return sound;
    }
}
