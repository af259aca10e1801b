// Stand-in for net.minecraft.world.level.Level: one flat level (solid stone up to y = 63, air
// above) with the block states set since in a map by position, the block entities of those blocks,
// and the entities by id. Sounds and particles do nothing; an explosion hurts the living entities
// near it and breaks no block.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike the game's Level, this one has no chunks, gamerules or scheduled ticks, and a client
 * level made from a server level shares that level's block maps instead of getting them by
 * packets.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    /** The top of the flat ground. */
    public static final int GROUND_TOP = 63;

    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    public final RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();

    /** A server level, with blocks of its own. */
    protected Level() {
        this.f_46443_ = false;
        this.blocks = new LinkedHashMap<>();
        this.blockEntities = new LinkedHashMap<>();
    }

    /** A client level that shows the blocks of the server level it mirrors. */
    protected Level(Level mirrored) {
        this.f_46443_ = true;
        this.blocks = mirrored.blocks;
        this.blockEntities = mirrored.blockEntities;
    }

    public ResourceKey<Level> m_46472_() {
        // Always the overworld key; the game returns the key of the level's own dimension.
        return OVERWORLD;
    }
    public DamageSources damageSources() {
        return DAMAGE_SOURCES;
    }
    public int m_141937_() {
        // Fixed at the overworld's -64; the game reads it from the dimension type.
        return -64;
    }

    // ---- blocks ----

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.m_123342_() <= GROUND_TOP ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }
    /**
     * Sets the state; the old block's onRemove runs when the state changes, and a block that has a
     * block entity gets it made.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockState old = m_8055_(key);
        blocks.put(key, state);
        if (old != state) {
            old.m_60734_().m_6810_(old, this, key, state, false);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(key)) {
            BlockEntity blockEntity = entityBlock.m_142194_(key, state);
            if (blockEntity != null) blockEntities.put(key, blockEntity);
        }
        // The game's setBlock returns false when the state is unchanged, calls the new block's
        // onPlace and updates neighbours; here it always returns true and does neither.
        return true;
    }
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.setRemoved();
    }
    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_46953_(pos, dropBlock, null);
    }
    @Override
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && this instanceof net.minecraft.server.level.ServerLevel server) {
            for (ItemStack drop : Block.m_49874_(state, server, pos, m_7702_(pos), breaker, ItemStack.f_41583_)) {
                Block.m_49840_(this, pos, drop);
            }
        }
        // The game puts the block's fluid in its place and plays the break effect; here the cell
        // always becomes air.
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }
    /** The collision boxes of the blocks that reach into the area, in level coordinates. */
    public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = Mth.m_14107_(area.f_82288_); x <= Mth.m_14107_(area.f_82291_); x++) {
            for (int y = Mth.m_14107_(area.f_82289_) - 1; y <= Mth.m_14107_(area.f_82292_); y++) {
                for (int z = Mth.m_14107_(area.f_82290_); z <= Mth.m_14107_(area.f_82293_); z++) {
                    pos.m_122178_(x, y, z);
                    VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
                    if (!shape.m_83281_()) {
                        boxes.add(shape.bounds().move(x, y, z));
                    }
                }
            }
        }
        return boxes;
    }

    // ---- entities ----

    public Entity m_6815_(int id) {
        return entities.get(id);
    }
    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved()) return false;
        // A later entity with the same id silently replaces the earlier one; the game's server
        // level refuses an entity whose UUID it already holds.
        entities.put(entity.m_19879_(), entity);
        return true;
    }
    public List<Entity> getAllEntities() {
        return List.copyOf(entities.values());
    }
    @Override
    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && !entity.isRemoved() && entity.m_20191_().intersects(area) && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }
    @Override
    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player) players.add(player);
        }
        return players;
    }

    /** Ticks every entity that rides nothing, then its passengers, as the game does. */
    protected void tickEntities() {
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.isRemoved() && !entity.m_20159_()) {
                entity.setOldPosAndRot();
                entity.f_19797_++;
                entity.m_8119_();
                tickPassengers(entity);
            }
        }
    }
    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : vehicle.getPassengers()) {
            if (passenger.isRemoved() || passenger.m_20202_() != vehicle) {
                passenger.m_8127_();
            } else {
                passenger.setOldPosAndRot();
                passenger.f_19797_++;
                passenger.rideTick();
                tickPassengers(passenger);
            }
        }
    }

    /** The explosion hurts each living entity within twice its radius, more the nearer it is. */
    public void m_254849_(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        if (f_46443_) return;
        double reach = radius * 2.0;
        Entity causing = source instanceof Projectile projectile ? projectile.m_19749_() : source;
        DamageSource damage = DAMAGE_SOURCES.m_269036_(source, causing);
        AABB area = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity entity : getEntities(source, area, e -> e instanceof LivingEntity)) {
            // The game scales impact by how much of the entity the blast can reach and pushes it
            // back; here exposure is always full and there is no knockback.
            double impact = 1.0 - Math.sqrt(entity.m_20275_(x, y, z)) / reach;
            if (impact > 0) {
                entity.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
    /** Entity events reach the client twin (see ServerLevel); elsewhere they go nowhere. */
    public void m_7605_(Entity entity, byte event) {
    }

    public enum ExplosionInteraction {
        MOB, NONE;
    }
}
