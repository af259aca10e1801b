// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil (host API the mod calls; no real game here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import java.util.function.Predicate;

public class ProjectileUtil {
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> p4, double maxDistSqr) {
        return null;
    }
    public static EntityHitResult m_37304_(Level p0, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> p5) {
        return null;
    }
}
