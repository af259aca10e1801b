// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil: traces of a segment through
// entity boxes, and of a projectile's next move through blocks and entities.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The nearest entity in the area, passing the filter, whose box the segment enters within the distance. */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
        return nearest(shooter.m_9236_(), shooter, from, to, box, filter, 0.0, maxDistSqr);
    }

    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        return nearest(level, shooter, from, to, box, filter, 0.3, Double.MAX_VALUE);
    }

    /** The block or entity the entity's move this tick runs into, else a miss at the move's end. */
    public static HitResult getHitResultOnMoveVector(Entity entity, Predicate<Entity> filter) {
        Vec3 from = entity.m_20182_();
        Vec3 to = from.m_82549_(entity.m_20184_());
        HitResult hit = entity.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        EntityHitResult entityHit = m_37304_(entity.m_9236_(), entity, from, to,
                entity.m_20191_().expandTowards(entity.m_20184_()).m_82400_(1.0), filter);
        return entityHit != null ? entityHit : hit;
    }

    private static EntityHitResult nearest(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter,
                                           double margin, double maxDistSqr) {
        EntityHitResult best = null;
        double bestDist = maxDistSqr;
        for (Entity entity : level.getEntities(shooter, box, filter)) {
            AABB target = entity.m_20191_().m_82400_(margin);
            Optional<Vec3> hit = target.contains(from) ? Optional.of(from) : target.clip(from, to);
            if (hit.isPresent() && from.m_82557_(hit.get()) < bestDist) {
                bestDist = from.m_82557_(hit.get());
                best = new EntityHitResult(entity, hit.get());
            }
        }
        return best;
    }
}
