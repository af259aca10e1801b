// Stand-in for net.minecraft.server.level.ServerLevel: the server's one level (minecraft:overworld).
// One tick: every entity (riders placed by their vehicles), the block entity tickers, the stepOn of
// the block under each entity on the ground, then removed entities leave. Entity events wait here
// for the client level to take them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    /** An entity event on its way to the client. */
    public record EntityEvent(int entityId, byte event) {
    }

    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private final List<EntityEvent> pendingEvents = new ArrayList<>();
    private final Map<Integer, Vec3> pendingMotions = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }
    public Iterable<Entity> m_8583_() {
        return getAllEntities();
    }
    public Entity m_8791_(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        // No weather here.
    }
    public void m_8615_(long time) {
        // No day cycle here.
    }
    /** Particles are not drawn: no player receives them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        entitiesByUuid.put(entity.m_20148_(), entity);
        return true;
    }
    @Override
    public void m_7605_(Entity entity, byte event) {
        pendingEvents.add(new EntityEvent(entity.m_19879_(), event));
    }
    /** The entity events broadcast since the last call. */
    public List<EntityEvent> takeEntityEvents() {
        List<EntityEvent> events = List.copyOf(pendingEvents);
        pendingEvents.clear();
        return events;
    }

    /** The velocity given since the last call to each entity pushed (a dash, a jump, a knockback), by id. */
    public Map<Integer, Vec3> takeEntityMotions() {
        Map<Integer, Vec3> motions = Map.copyOf(pendingMotions);
        pendingMotions.clear();
        return motions;
    }

    /**
     * One tick. As in the game, the changes of the entities go out before they tick, so a push given
     * by the work run at the start of the tick reaches the client before the entity's own move.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (entity.f_19812_ || entity.f_19864_) {
                pendingMotions.put(entity.m_19879_(), entity.m_20184_());
                entity.f_19812_ = false;
                entity.f_19864_ = false;
            }
        }
        tickEntities();
        for (Map.Entry<BlockPos, BlockEntity> entry : List.copyOf(blockEntities.entrySet())) {
            BlockState state = m_8055_(entry.getKey());
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, (BlockEntityType) entry.getValue().getType());
                if (ticker != null) ticker.tick(this, entry.getKey(), state, entry.getValue());
            }
        }
        for (Entity entity : getAllEntities()) {
            if (entity.m_20096_() && !entity.isRemoved()) {
                BlockPos below = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.2, entity.m_20189_());
                BlockState state = m_8055_(below);
                state.m_60734_().m_141947_(this, below, state, entity);
            }
        }
        entities.values().removeIf(Entity::isRemoved);
        entitiesByUuid.values().removeIf(Entity::isRemoved);
    }
}
