// Stand-in for net.minecraft.world.level.EntityGetter (host API the mod calls; no real game here).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface EntityGetter {
    default <T extends Entity> List<T> m_45976_(Class<T> p0, AABB p1) {
        return null;
    }
    default Player m_46003_(UUID p0) {
        return null;
    }
    default <T extends Entity> List<T> m_6443_(Class<T> p0, AABB p1, Predicate<? super T> p2) {
        return null;
    }
}
