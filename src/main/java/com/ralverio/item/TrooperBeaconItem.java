/*
 * Beacon item fixed to the Trooper titan class: it reports Trooper as its selection for any stack,
 * does nothing when used in the air, and describes itself in the tooltip. It does not override
 * ground use, so that path comes from TitanDropBeaconItem.
 */
package com.ralverio.item;

import com.ralverio.entity.TitanClass;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class TrooperBeaconItem extends TitanDropBeaconItem {

    public TrooperBeaconItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The stack's contents are ignored, so every stack of this item selects Trooper.
     */
    @Override
    protected TitanClass selectedTitan(ItemStack stack) {
        return TitanClass.TROOPER;
    }

    /**
     * Air use performs no action: the stack from the used hand is wrapped and returned unchanged.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Two lines are appended: the deployed model with its role text from TitanClass, then the
        // ground-use hint. The level may be null and is not read.
        tooltip.add(Component.m_237113_("Deploys: ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_("MP-01 Trooper (" + TitanClass.TROOPER.getRole() + ")")
                        .m_130940_(ChatFormatting.GREEN)));
        tooltip.add(Component.m_237113_("Right-click ground: ").m_130940_(ChatFormatting.GREEN)
                .m_7220_(Component.m_237113_("Assemble & Deploy on Ground").m_130940_(ChatFormatting.WHITE)));
    }
}
