// Stand-in for net.minecraft.world.entity.Entity: position, rotation, motion with plain block
// collision, riding, synched data, fire, NBT save and load.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private boolean onGround;
    private boolean removed;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private float maxUpStep = 0.6F;
    private int remainingFireTicks;
    private boolean noGravity;
    private boolean shiftKeyDown;

    public float f_19789_;
    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public boolean f_19812_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float xRotO;
    public boolean f_19862_;
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    public EntityType<?> m_6095_() {
        return type;
    }
    public Level m_9236_() {
        return level;
    }
    public int m_19879_() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public UUID m_20148_() {
        return uuid;
    }
    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }
    /**
     * A literal of the type id; the game gives the custom name if one is set, else the type's
     * translated name.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.getId());
    }
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }
    /**
     * Always null here; the game looks the entity up on the level's scoreboard.
     */
    public Team getTeam() {
        return null;
    }
    public DamageSources m_269291_() {
        return level.damageSources();
    }

    // ---- position, rotation and motion ----

    public double m_20185_() {
        return x;
    }
    public double m_20186_() {
        return y;
    }
    public double m_20189_() {
        return z;
    }
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }
    public AABB m_20191_() {
        return bb;
    }
    public float m_20192_() {
        return type.getHeight() * 0.85F;
    }
    public double m_20188_() {
        return y + m_20192_();
    }
    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = type.getWidth() / 2.0F;
        this.bb = new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_19915_(yRot, xRot);
        setOldPosAndRot();
    }
    /**
     * The game does this only on a server level and also repositions passengers of passengers.
     */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
        for (Entity passenger : passengers) {
            positionRider(passenger);
        }
    }
    public Entity m_5489_(ServerLevel destination) {
        // One level only: the entity stays where it is.
        return this;
    }
    public void setOldPosAndRot() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        xRotO = xRot;
    }
    public float m_146908_() {
        return yRot;
    }
    public float m_146909_() {
        return xRot;
    }
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }
    protected void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }
    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? yRot : Mth.m_14179_(partialTick, f_19859_, yRot);
    }
    public void m_5616_(float yHeadRot) {
    }
    public void m_5618_(float yBodyRot) {
    }
    public Vec3 m_20154_() {
        return getViewVector(1.0F);
    }
    /**
     * partialTick is ignored and the current rotation is used; the game interpolates from last
     * tick's rotation and uses its table-based sine and cosine.
     */
    public Vec3 getViewVector(float partialTick) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        double horizontal = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }
    public Vec3 m_20184_() {
        return deltaMovement;
    }
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }
    public boolean m_20096_() {
        return onGround;
    }
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }
    public boolean m_20068_() {
        return noGravity;
    }
    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }
    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20275_(other.x, other.y, other.z));
    }
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Moves by the delta, stopped by the collision boxes of the blocks in the way, axis by axis
     * (Y, then X, then Z). A blocked horizontal move on the ground is tried again stepped up by at
     * most the entity's max step.
     */
    public void m_6478_(MoverType moverType, Vec3 delta) {
        // moverType is ignored; unlike the game, no step sounds, block speed factors, fluids or
        // entity collision shapes are handled.
        List<AABB> obstacles = level.getBlockCollisions(bb.expandTowards(delta).m_82377_(0, maxUpStep, 0));
        Vec3 moved = collide(delta, bb, obstacles);
        boolean blockedX = delta.f_82479_ != moved.f_82479_;
        boolean blockedZ = delta.f_82481_ != moved.f_82481_;
        boolean landed = delta.f_82480_ < 0 && moved.f_82480_ != delta.f_82480_;
        if ((blockedX || blockedZ) && (onGround || landed) && maxUpStep > 0) {
            Vec3 up = collide(new Vec3(0, maxUpStep, 0), bb, obstacles);
            Vec3 across = collide(new Vec3(delta.f_82479_, 0, delta.f_82481_), bb.move(0, up.f_82480_, 0), obstacles);
            AABB raised = bb.move(across.f_82479_, up.f_82480_, across.f_82481_);
            Vec3 down = collide(new Vec3(0, -up.f_82480_ + Math.min(0, delta.f_82480_), 0), raised, obstacles);
            if (across.m_165925_() > moved.m_165925_()) {
                moved = new Vec3(across.f_82479_, up.f_82480_ + down.f_82480_, across.f_82481_);
                blockedX = delta.f_82479_ != moved.f_82479_;
                blockedZ = delta.f_82481_ != moved.f_82481_;
            }
        }
        m_6034_(x + moved.f_82479_, y + moved.f_82480_, z + moved.f_82481_);
        boolean verticalCollision = delta.f_82480_ != moved.f_82480_;
        f_19862_ = blockedX || blockedZ;
        onGround = verticalCollision && delta.f_82480_ < 0;
        if (onGround) {
            if (f_19789_ > 0) {
                m_142535_(f_19789_, 1.0F, m_269291_().fall());
            }
            f_19789_ = 0;
        } else if (moved.f_82480_ < 0) {
            f_19789_ -= (float) moved.f_82480_;
        }
        Vec3 motion = deltaMovement;
        deltaMovement = new Vec3(blockedX ? 0 : motion.f_82479_, verticalCollision ? 0 : motion.f_82480_, blockedZ ? 0 : motion.f_82481_);
    }

    /**
     * Always Y, then X, then Z; the game moves along Z before X when the Z step is larger, so
     * corner hits can end differently.
     */
    private static Vec3 collide(Vec3 delta, AABB box, List<AABB> obstacles) {
        double dy = delta.f_82480_;
        for (AABB o : obstacles) {
            if (overlaps(box.f_82288_, box.f_82291_, o.f_82288_, o.f_82291_) && overlaps(box.f_82290_, box.f_82293_, o.f_82290_, o.f_82293_)) {
                dy = clip(dy, box.f_82289_, box.f_82292_, o.f_82289_, o.f_82292_);
            }
        }
        box = box.move(0, dy, 0);
        double dx = delta.f_82479_;
        for (AABB o : obstacles) {
            if (overlaps(box.f_82289_, box.f_82292_, o.f_82289_, o.f_82292_) && overlaps(box.f_82290_, box.f_82293_, o.f_82290_, o.f_82293_)) {
                dx = clip(dx, box.f_82288_, box.f_82291_, o.f_82288_, o.f_82291_);
            }
        }
        box = box.move(dx, 0, 0);
        double dz = delta.f_82481_;
        for (AABB o : obstacles) {
            if (overlaps(box.f_82288_, box.f_82291_, o.f_82288_, o.f_82291_) && overlaps(box.f_82289_, box.f_82292_, o.f_82289_, o.f_82292_)) {
                dz = clip(dz, box.f_82290_, box.f_82293_, o.f_82290_, o.f_82293_);
            }
        }
        return new Vec3(dx, dy, dz);
    }

    private static boolean overlaps(double min, double max, double otherMin, double otherMax) {
        return min < otherMax - 1.0E-7 && max > otherMin + 1.0E-7;
    }

    /** How far along one axis the box may go before it meets the obstacle's span. */
    private static double clip(double d, double min, double max, double otherMin, double otherMax) {
        if (d > 0 && otherMin >= max - 1.0E-7) {
            return Math.min(d, otherMin - max);
        }
        if (d < 0 && otherMax <= min + 1.0E-7) {
            return Math.max(d, otherMax - min);
        }
        return d;
    }

    /**
     * includeFluids is ignored here; the game clips against block outlines rather than collision
     * boxes, from the interpolated eye position, and includes fluids when asked.
     */
    public HitResult m_19907_(double range, float partialTick, boolean includeFluids) {
        Vec3 eye = m_146892_();
        return level.m_45547_(new ClipContext(eye, eye.m_82549_(getViewVector(partialTick).m_82490_(range)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    // ---- ticking, life and damage ----

    public void m_8119_() {
        // The game also skips this hurt while in lava, burns fire-immune entities off faster
        // without hurting them, and puts fire out in water.
        if (!level.f_46443_ && remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) {
                m_6469_(m_269291_().onFire(), 1.0F);
            }
            remainingFireTicks--;
        }
    }
    /** A passenger's tick: still, ticked, then placed on its vehicle. */
    public void rideTick() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }
    public boolean m_6084_() {
        return !removed;
    }
    public boolean isRemoved() {
        return removed;
    }
    public void m_146870_() {
        removed = true;
        for (Entity passenger : List.copyOf(passengers)) {
            passenger.m_8127_();
        }
        m_8127_();
    }
    public boolean m_6087_() {
        return false;
    }
    public boolean m_5833_() {
        return false;
    }
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
    /**
     * The game passes the fall on to each passenger before returning false.
     */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }
    /**
     * The game first lowers the ticks for living entities by their fire-protection enchantment.
     */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }
    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }
    public void m_7822_(byte event) {
    }
    protected void m_8097_() {
    }
    public boolean m_7307_(Entity other) {
        return false;
    }
    public boolean m_6144_() {
        return shiftKeyDown;
    }
    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }
    public void m_213846_(Component message) {
    }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }
    protected void m_7355_(BlockPos pos, BlockState state) {
    }
    /**
     * The game also gives the new item its default pickup delay.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    // ---- riding ----

    public boolean m_20329_(Entity vehicle) {
        return m_7998_(vehicle, false);
    }
    /**
     * Unlike the game, canRide and the vehicle's canAddPassenger are not asked, and nothing stops
     * an entity riding one of its own passengers.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this || (!force && !vehicle.passengers.isEmpty())) {
            return false;
        }
        if (this.vehicle != null) {
            m_8127_();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }
    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.m_20351_(this);
        }
    }
    protected void m_20351_(Entity passenger) {
        passengers.remove(passenger);
    }
    public Entity m_20202_() {
        return vehicle;
    }
    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }
    public boolean m_20159_() {
        return vehicle != null;
    }
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }
    public boolean m_20363_(Entity passenger) {
        return passengers.contains(passenger);
    }
    public Entity getRootVehicle() {
        return vehicle == null ? this : vehicle.getRootVehicle();
    }
    public boolean m_20365_(Entity other) {
        return getRootVehicle() == other.getRootVehicle();
    }
    public LivingEntity m_6688_() {
        return null;
    }
    public boolean m_217005_() {
        return m_6688_() != null;
    }
    /** True where this entity's motion is worked out: its controlling player's side, else the server. */
    public boolean m_6109_() {
        return m_6688_() instanceof Player player ? player.isLocalPlayer() : !level.f_46443_;
    }
    public boolean m_20152_() {
        return false;
    }
    public void positionRider(Entity passenger) {
        m_19956_(passenger, Entity::m_6034_);
    }
    /**
     * Only the vehicle's 0.75-of-height offset is used; the game also adds the passenger's own
     * riding offset.
     */
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (m_20363_(passenger)) {
            moveFunction.m_20372_(passenger, x, y + type.getHeight() * 0.75, z);
        }
    }
    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(x, bb.f_82292_, z);
    }

    // ---- saving ----

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Keys differ from the game's, which saves position and rotation as Pos and Rotation lists
        // and also stores Motion, Air and more.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128350_("Rotation", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128379_("OnGround", onGround);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.m_128457_("Rotation"), tag.m_128457_("Pitch"));
        onGround = tag.m_128471_("OnGround");
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }
    public void m_7378_(CompoundTag tag) {
    }
    public void m_7380_(CompoundTag tag) {
    }

    public interface MoveFunction {
        void m_20372_(Entity passenger, double x, double y, double z);
    }
}
