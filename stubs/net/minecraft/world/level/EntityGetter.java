// Stand-in for net.minecraft.world.level.EntityGetter: the entities in an area, and the players.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter);

    List<Player> players();

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        // Unlike the game, which leaves out spectators here, this stub takes every entity of the
        // type.
        return m_6443_(type, area, e -> true);
    }
    default Player m_46003_(UUID uuid) {
        for (Player player : players()) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }
    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities(null, area, type::isInstance)) {
            T typed = type.cast(entity);
            if (filter.test(typed)) found.add(typed);
        }
        return found;
    }
}
