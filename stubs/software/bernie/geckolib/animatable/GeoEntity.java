// Stand-in for software.bernie.geckolib.animatable.GeoEntity (host API the mod calls; no real game here).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    default double getTick(Object entity) {
        return 0;
    }
    default void triggerAnim(String controllerName, String animName) {
        
    }
}
