// Stand-in for software.bernie.geckolib.cache.GeckoLibCache (host API the mod calls; no real game here).
package software.bernie.geckolib.cache;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import java.util.Map;

public class GeckoLibCache {
    public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
        return null;
    }
}
