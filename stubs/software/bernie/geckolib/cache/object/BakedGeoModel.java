// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel: a model's bones. No geo file is
// read, so a baked model has none.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public class BakedGeoModel {
    public Optional<GeoBone> getBone(String name) {
        return topLevelBones().stream().filter(bone -> bone.getName().equals(name)).findFirst();
    }
    public List<GeoBone> topLevelBones() {
        return List.of();
    }
}
