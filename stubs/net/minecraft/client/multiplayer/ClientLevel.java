// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client's mirror of the server's
// level. It shares the server level's blocks and block entities; each server entity has a twin made
// through its EntityType with the same id and UUID, and the LocalPlayer is the server player's twin.
// Each tick syncFrom gives every twin the server entity's position, rotation, velocity, on-ground,
// riding and synched data, after the entity events broadcast on the server; a vehicle the
// local player controls moves here instead, and tickEntities sends its position and velocity back.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server);
        this.server = server;
    }

    /** Adds the twin of the server entity, as it stands there (the client makes the LocalPlayer itself). */
    public <T extends Entity> T addTwin(Entity serverEntity, T twin) {
        twin.setId(serverEntity.m_19879_());
        twin.setUUID(serverEntity.m_20148_());
        entities.put(twin.m_19879_(), twin);
        copyState(serverEntity, twin);
        return twin;
    }

    public Iterable<Entity> entitiesForRendering() {
        return getAllEntities();
    }

    /** Takes the server level's state: once per tick, after the server tick. */
    public void syncFrom(ServerLevel source) {
        List<Entity> serverEntities = source.getAllEntities();
        for (Entity serverEntity : serverEntities) {
            if (!entities.containsKey(serverEntity.m_19879_()) && !(serverEntity instanceof Player)) {
                Entity twin = serverEntity.m_6095_().m_20615_(this);
                if (twin != null) addTwin(serverEntity, twin);
            }
        }
        // Entity events go out at once on the server, ahead of the riding and motion changes.
        for (ServerLevel.EntityEvent event : source.takeEntityEvents()) {
            Entity twin = entities.get(event.entityId());
            if (twin != null) twin.m_7822_(event.event());
        }
        for (Entity serverEntity : serverEntities) {
            Entity twin = entities.get(serverEntity.m_19879_());
            Entity vehicle = serverEntity.m_20202_() == null ? null : entities.get(serverEntity.m_20202_().m_19879_());
            if (twin != null && twin.m_20202_() != vehicle) {
                twin.m_8127_();
                if (vehicle != null) twin.m_7998_(vehicle, true);
            }
        }
        Map<Integer, Vec3> motions = source.takeEntityMotions();
        for (Entity serverEntity : serverEntities) {
            Entity twin = entities.get(serverEntity.m_19879_());
            if (twin != null) {
                copyState(serverEntity, twin);
                // Moved here: a push from the server (a dash, a jump, a knockback) still gets through.
                if (twin.m_6109_() && motions.containsKey(twin.m_19879_())) twin.m_20256_(motions.get(twin.m_19879_()));
            }
        }
        for (Entity twin : List.copyOf(entities.values())) {
            Entity serverEntity = source.m_6815_(twin.m_19879_());
            if (serverEntity == null || serverEntity.isRemoved()) {
                twin.m_146870_();
                entities.remove(twin.m_19879_());
            }
        }
    }

    private static void copyState(Entity from, Entity to) {
        to.m_20088_().assignValues(from.m_20088_());
        if (!to.m_6109_()) {
            to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
            to.m_20256_(from.m_20184_());
            to.setOnGround(from.m_20096_());
            to.f_19862_ = from.f_19862_;
            if (!(to instanceof Player)) {
                to.m_146922_(from.m_146908_());
                to.m_146926_(from.m_146909_());
                if (from instanceof LivingEntity living) {
                    to.m_5618_(living.f_20883_);
                    to.m_5616_(living.f_20885_);
                }
            }
        }
    }

    /** The client's entity ticks; then each vehicle moved here sends its motion to its server twin. */
    public void tickEntities() {
        super.tickEntities();
        for (Entity twin : entities.values()) {
            Entity serverEntity = server.m_6815_(twin.m_19879_());
            if (serverEntity != null && twin.m_6109_()) {
                serverEntity.m_6034_(twin.m_20185_(), twin.m_20186_(), twin.m_20189_());
                serverEntity.m_20256_(twin.m_20184_());
                serverEntity.setOnGround(twin.m_20096_());
                serverEntity.f_19862_ = twin.f_19862_;
            }
        }
    }
}
