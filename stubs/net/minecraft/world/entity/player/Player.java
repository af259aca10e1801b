// Stand-in for net.minecraft.world.entity.player.Player (host API the mod calls; no real game here).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import net.minecraft.world.entity.item.ItemEntity;

public abstract class Player extends LivingEntity {
    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() {
        return null;
    }
    public Abilities m_150110_() {
        return null;
    }
    public ItemEntity m_36176_(ItemStack p0, boolean includeThrowerName) {
        return null;
    }
    public void m_5661_(Component p0, boolean actionBar) {
        
    }
}
