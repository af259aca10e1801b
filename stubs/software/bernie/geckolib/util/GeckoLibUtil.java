// Stand-in for software.bernie.geckolib.util.GeckoLibUtil (host API the mod calls; no real game here).
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable p0) {
        return null;
    }
}
