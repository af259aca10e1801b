// Stand-in for net.minecraft.world.entity.item.ItemEntity: an item stack lying in the level; it
// falls by 0.04 a tick onto the blocks below.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        this.stack = stack;
        this.m_6034_(x, y, z);
    }

    public ItemStack getItem() {
        return stack;
    }

    @Override
    public void m_8119_() {
        // This stub only falls and slides: no pickup, merging with nearby items or despawning,
        // unlike Minecraft's item entity.
        super.m_8119_();
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, motion.f_82480_ - 0.04, motion.f_82481_);
        m_6478_(MoverType.SELF, m_20184_());
        float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
        motion = m_20184_();
        m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98, motion.f_82481_ * friction);
    }
}
