// Stand-in for software.bernie.geckolib.core.animation.AnimationState (host API the mod calls; no real game here).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    public AnimationController<T> getController() {
        return null;
    }
    public <D> D getData(DataTicket<D> p0) {
        return null;
    }
    public float getLimbSwing() {
        return 0;
    }
    public float getLimbSwingAmount() {
        return 0;
    }
    public float getPartialTick() {
        return 0;
    }
    public PlayState setAndContinue(RawAnimation p0) {
        return null;
    }
}
