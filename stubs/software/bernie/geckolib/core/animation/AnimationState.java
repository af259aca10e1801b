// Stand-in for software.bernie.geckolib.core.animation.AnimationState: what a controller's predicate
// sees in one frame, with extra data by ticket.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private AnimationController<T> controller;

    /**
     * This takes no moving flag, unlike GeckoLib's constructor, whose fifth argument sets what
     * isMoving() returns; this stub has no isMoving().
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
    }
    public T getAnimatable() {
        return animatable;
    }
    public AnimationController<T> getController() {
        return controller;
    }
    void withController(AnimationController<T> controller) {
        this.controller = controller;
    }
    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) {
        return (D) data.get(ticket);
    }
    public <D> void setData(DataTicket<D> ticket, D value) {
        data.put(ticket, value);
    }
    public float getLimbSwing() {
        return limbSwing;
    }
    public float getLimbSwingAmount() {
        return limbSwingAmount;
    }
    public float getPartialTick() {
        return partialTick;
    }
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
