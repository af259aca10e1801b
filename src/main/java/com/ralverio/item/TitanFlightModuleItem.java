/*
 * Each item instance carries one TitanFlightModule fixed at construction, shared by all of its
 * stacks. Using it on a titan moves one item into slot TitanMenu.FLIGHT_SLOT of the titan's
 * inventory and calls setFlightModule with the same module, so the slot and the titan's module
 * stay in step. The tooltip prints that module's lift, speed, ceiling and drain figures.
 */
package com.ralverio.item;

import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.TitanFlightModule;
import com.ralverio.gui.TitanMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A Titan flight-module chip.
 * Right-clicking a BaseTitanEntity with this item installs it into the
 * flight-module slot and replaces any existing module (outside creative mode,
 * returned to the player's inventory or dropped at the player's feet if
 * inventory is full).
 */
public class TitanFlightModuleItem extends Item {

    private final TitanFlightModule module;

    public TitanFlightModuleItem(TitanFlightModule module, Properties props) {
        super(props);
        this.module = module;
    }

    public TitanFlightModule getModule() { return module; }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player,
                                     LivingEntity target, InteractionHand hand) {
        if (!(target instanceof BaseTitanEntity titan)) return super.m_6880_(stack, player, target, hand);
        Level level = player.m_9236_();
        // When f_46443_ is true nothing changes; the slot, the module and the returned item are
        // handled only in the other case.
        if (level.f_46443_) return InteractionResult.m_19078_(level.f_46443_);

        // Put the chip into the flight-module slot (13).  Old module, if
        // any, pops out and is handed back to the player's inventory.
        ItemStack oldInSlot = titan.getTitanInventory().m_8020_(TitanMenu.FLIGHT_SLOT);
        // m_41620_(1) takes one item out of the held stack even when the creative flag is set, and
        // that single item overwrites whatever was in the slot.
        titan.getTitanInventory().m_6836_(TitanMenu.FLIGHT_SLOT, stack.m_41620_(1));
        titan.setFlightModule(module);

        // Install sound.
        level.m_5594_(null, titan.m_20183_(),
                SoundEvents.f_11679_, SoundSource.PLAYERS, 1.6f, 1.0f);

        // An empty old slot gives nothing back; with the creative flag set, the replaced item is
        // discarded rather than returned.
        if (!player.m_150110_().f_35937_ && !oldInSlot.m_41619_()) {
            if (!player.m_150109_().m_36054_(oldInSlot)) {
                player.m_36176_(oldInSlot, false);
            }
        }
        player.m_213846_(Component.m_237110_(
                "message.ralverio.flight_module_installed",
                module.getDisplayName(), titan.getTitanClass().getDisplayName()));
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.ralverio.flight_module.desc")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("§b• " + module.getDisplayName()));
        // The forward multiplier is shown as a whole percentage: 1.25 prints as 125%.
        tooltip.add(Component.m_237113_(String.format("§7Vertical Lift: §a+%.2f §7| Cruise Speed: §e%.0f%%",
                module.getVerticalLift(), module.getForwardMultiplier() * 100)));
        // The ceiling is printed with no decimals and the drain with two, per tick.
        tooltip.add(Component.m_237113_(String.format("§7Ceiling: §6%.0f blocks §7| Fuel Drain: §c%.2f/t",
                module.getMaxFlightCeiling(), module.getEnergyDrain())));
        tooltip.add(Component.m_237115_("tooltip.ralverio.flight_module.equip_hint")
                .m_130940_(ChatFormatting.DARK_AQUA));
    }
}
