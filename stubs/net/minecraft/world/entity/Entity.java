// Stand-in for net.minecraft.world.entity.Entity (host API the mod calls; no real game here).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    public float f_19789_;
    protected RandomSource f_19796_;
    public int f_19797_;
    protected SynchedEntityData f_19804_;
    public boolean f_19812_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public boolean f_19862_;
    public boolean f_19864_;
    public Team getTeam() {
        return null;
    }
    public Vec3 getViewVector(float p0) {
        return null;
    }
    public boolean m_142535_(float distance, float multiplier, DamageSource p2) {
        return false;
    }
    public void m_146870_() {
        
    }
    public Vec3 m_146892_() {
        return null;
    }
    public Entity m_146895_() {
        return null;
    }
    public float m_146908_() {
        return 0;
    }
    public float m_146909_() {
        return 0;
    }
    public void m_146922_(float p0) {
        
    }
    public void m_146926_(float p0) {
        
    }
    public int m_19879_() {
        return 0;
    }
    public HitResult m_19907_(double range, float partialTick, boolean includeFluids) {
        return null;
    }
    protected void m_19915_(float yRot, float xRot) {
        
    }
    protected void m_19956_(Entity passenger, Entity.MoveFunction p1) {
        
    }
    public ItemEntity m_19983_(ItemStack p0) {
        return null;
    }
    public boolean m_20068_() {
        return false;
    }
    public SynchedEntityData m_20088_() {
        return null;
    }
    public boolean m_20096_() {
        return false;
    }
    public UUID m_20148_() {
        return null;
    }
    public boolean m_20152_() {
        return false;
    }
    public Vec3 m_20154_() {
        return null;
    }
    public boolean m_20159_() {
        return false;
    }
    public boolean m_20160_() {
        return false;
    }
    public Vec3 m_20182_() {
        return null;
    }
    public BlockPos m_20183_() {
        return null;
    }
    public Vec3 m_20184_() {
        return null;
    }
    public double m_20185_() {
        return 0;
    }
    public double m_20186_() {
        return 0;
    }
    public double m_20189_() {
        return 0;
    }
    public AABB m_20191_() {
        return null;
    }
    public float m_20192_() {
        return 0;
    }
    public Entity m_20202_() {
        return null;
    }
    public void m_20254_(int p0) {
        
    }
    public void m_20256_(Vec3 p0) {
        
    }
    public float m_20270_(Entity p0) {
        return 0;
    }
    public double m_20275_(double p0, double p1, double p2) {
        return 0;
    }
    public boolean m_20329_(Entity p0) {
        return false;
    }
    public void m_20334_(double p0, double p1, double p2) {
        
    }
    protected void m_20351_(Entity p0) {
        
    }
    public boolean m_20363_(Entity p0) {
        return false;
    }
    public boolean m_20365_(Entity p0) {
        return false;
    }
    public void m_213846_(Component p0) {
        
    }
    public boolean m_217005_() {
        return false;
    }
    public DamageSources m_269291_() {
        return null;
    }
    public void m_274367_(float p0) {
        
    }
    public Entity m_5489_(ServerLevel p0) {
        return null;
    }
    public void m_5496_(SoundEvent p0, float volume, float pitch) {
        
    }
    public void m_5616_(float p0) {
        
    }
    public void m_5618_(float p0) {
        
    }
    public float m_5675_(float partialTick) {
        return 0;
    }
    public boolean m_5833_() {
        return false;
    }
    public void m_6021_(double p0, double p1, double p2) {
        
    }
    public void m_6034_(double p0, double p1, double p2) {
        
    }
    public boolean m_6084_() {
        return false;
    }
    public boolean m_6087_() {
        return false;
    }
    public boolean m_6109_() {
        return false;
    }
    public boolean m_6144_() {
        return false;
    }
    public boolean m_6469_(DamageSource p0, float p1) {
        return false;
    }
    public void m_6478_(MoverType p0, Vec3 p1) {
        
    }
    public LivingEntity m_6688_() {
        return null;
    }
    public boolean m_7307_(Entity p0) {
        return false;
    }
    protected void m_7355_(BlockPos p0, BlockState p1) {
        
    }
    public void m_7378_(CompoundTag p0) {
        
    }
    public void m_7380_(CompoundTag p0) {
        
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        
    }
    public Vec3 m_7688_(LivingEntity p0) {
        return null;
    }
    public Component m_7755_() {
        return null;
    }
    public void m_7822_(byte p0) {
        
    }
    public boolean m_7998_(Entity p0, boolean force) {
        return false;
    }
    protected void m_8097_() {
        
    }
    public void m_8119_() {
        
    }
    public void m_8127_() {
        
    }
    public Level m_9236_() {
        return null;
    }

    public interface MoveFunction {
        void m_20372_(Entity passenger, double x, double y, double z);
    }
}
