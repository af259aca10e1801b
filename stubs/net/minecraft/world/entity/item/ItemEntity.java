// Stand-in for net.minecraft.world.entity.item.ItemEntity: an item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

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

    protected void m_8097_() {
    }
    public void m_7378_(CompoundTag tag) {
    }
    public void m_7380_(CompoundTag tag) {
    }
}
