// Stand-in for software.bernie.geckolib.animatable.GeoEntity: an entity animated by GeckoLib; its
// triggered animations play on the client's copy of the entity.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object entity) {
        return ((Entity) entity).f_19797_;
    }
    /** On the server this goes to the client's twin of the entity, as the game's packet would. */
    default void triggerAnim(String controllerName, String animName) {
        Entity entity = (Entity) this;
        if (entity.m_9236_().f_46443_) {
            getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tryTriggerAnimation(controllerName, animName);
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91073_ != null
                && minecraft.f_91073_.m_6815_(entity.m_19879_()) instanceof GeoEntity twin) {
            twin.triggerAnim(controllerName, animName);
        }
    }
}
