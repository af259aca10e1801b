// Stand-in for net.minecraft.world.entity.Mob: a living entity players interact with (no AI or
// pathfinder here, so its navigation is always done).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        // No pathfinder here to weigh it.
    }
    public void m_21530_() {
        // Nothing despawns here.
    }
    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder();
    }
    public PathNavigation m_21573_() {
        return navigation;
    }
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
