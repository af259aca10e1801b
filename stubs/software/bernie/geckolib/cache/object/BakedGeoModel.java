// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel (host API the mod calls; no real game here).
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public class BakedGeoModel {
    public Optional<GeoBone> getBone(String p0) {
        return null;
    }
    public List<GeoBone> topLevelBones() {
        return null;
    }
}
