// Stand-in for net.minecraft.world.entity.Mob (host API the mod calls; no real game here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21441_(BlockPathTypes p0, float p1) {
        
    }
    public void m_21530_() {
        
    }
    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder();
    }
    public PathNavigation m_21573_() {
        return null;
    }
    protected InteractionResult m_6071_(Player p0, InteractionHand p1) {
        return null;
    }
}
