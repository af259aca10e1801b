/*
 * Stores a chosen titan class in the stack tag and spawns a titan of that class where the stack is
 * used on a block. m_7203_, used while sneaking, steps the stored class through
 * TitanClass.values() and skips TROOPER. m_6225_ maps the class to an entity type and places the
 * titan centred on the position derived from the clicked block. It also sets the titan's state,
 * owner and faction, adds it to the level and uses up one beacon. m_6225_ reads the class through
 * the protected selectedTitan, while cycling and the tooltip call the static getter, so a subclass
 * can change what is spawned without changing either.
 */
package com.ralverio.item;

import com.ralverio.entity.BaseTitanEntity;
import com.ralverio.entity.MechFaction;
import com.ralverio.entity.MechState;
import com.ralverio.entity.ModEntities;
import com.ralverio.entity.TitanClass;
import com.ralverio.sound.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class TitanDropBeaconItem extends Item {

    public TitanDropBeaconItem(Properties props) {
        super(props);
    }

    /**
     * With no tag or no SelectedTitan key the class is ION; otherwise the stored id goes through
     * TitanClass.byId.
     */
    public static TitanClass getSelectedTitan(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("SelectedTitan")) {
            return TitanClass.byId(tag.m_128461_("SelectedTitan"));
        }
        return TitanClass.ION; // Default class
    }

    /**
     * Stores getId, the same form that byId reads back in getSelectedTitan.
     */
    public static void setSelectedTitan(ItemStack stack, TitanClass selected) {
        stack.m_41784_().m_128359_("SelectedTitan", selected.getId());
    }

    protected TitanClass selectedTitan(ItemStack stack) {
        return getSelectedTitan(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_()) {
            if (!level.f_46443_) {
                TitanClass current = getSelectedTitan(stack);
                TitanClass[] values = TitanClass.values();
                // The modulo wraps the last class to the first: with n classes and the current one
                // at n-1, the next index is 0.
                int nextIndex = (current.ordinal() + 1) % values.length;
                TitanClass next = values[nextIndex];
                
                // Trooper is skipped when cycling classes
                if (next == TitanClass.TROOPER) {
                    // A single extra step is enough, because TROOPER is one enum constant; the
                    // wrap also covers the case where TROOPER is the last entry. A TROOPER stored
                    // through setSelectedTitan can still be deployed, since m_6225_ has a case for
                    // it.
                    nextIndex = (nextIndex + 1) % values.length;
                    next = values[nextIndex];
                }

                setSelectedTitan(stack, next);
                player.m_213846_(Component.m_237110_("message.ralverio.beacon_switched", next.getDisplayName(), next.getRole()));
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 0.8f, 1.4f);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // The spawn position comes from the clicked block position through m_7494_; the titan is
        // centred by adding 0.5 to x and z.
        BlockPos pos = context.m_8083_().m_7494_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        if (!level.f_46443_) {
            TitanClass selected = selectedTitan(stack);
            // Any class not listed falls to ION_TITAN.
            EntityType<? extends BaseTitanEntity> entityType = switch (selected) {
                case SCORCH -> ModEntities.SCORCH_TITAN.get();
                case RONIN -> ModEntities.RONIN_TITAN.get();
                case TONE -> ModEntities.TONE_TITAN.get();
                case LEGION -> ModEntities.LEGION_TITAN.get();
                case MONARCH -> ModEntities.MONARCH_TITAN.get();
                case NORTHSTAR -> ModEntities.NORTHSTAR_TITAN.get();
                case TROOPER -> ModEntities.TROOPER_TITAN.get();
                default -> ModEntities.ION_TITAN.get();
            };

            // If m_20615_ returns null, nothing is spawned and the stack is not consumed, yet the
            // same result is still returned.
            BaseTitanEntity titan = entityType.m_20615_(level);
            if (titan != null) {
                // The titan takes the player's m_146908_ value as its facing, or 0 when the
                // context has no player.
                titan.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player != null ? player.m_146908_() : 0, 0.0f);
                
                // Deploy idle and out of standby
                titan.setMechState(MechState.IDLE);
                titan.setStandbyMode(false);
                if (player != null) {
                    titan.setOwner(player);
                }
                // The faction is always APEX_VANGUARD, whoever deploys the titan.
                titan.setFaction(MechFaction.APEX_VANGUARD);
                
                // The titan is added to the level only after its state, owner and faction are set.
                level.m_7967_(titan);

                level.m_5594_(null, pos, ModSounds.TITAN_STEP.get(), SoundSource.PLAYERS, 2.0f, 0.8f);
                level.m_5594_(null, pos, ModSounds.TITAN_CABIN_ENTER.get(), SoundSource.PLAYERS, 1.6f, 1.0f);

                if (player != null) {
                    player.m_213846_(Component.m_237113_("§a[DEPLOYMENT SUCCESS] " + selected.getDisplayName() + " deployed on ground. Cockpit hatch opened for embarkation."));
                }

                // With no player in the context the beacon is never consumed; it is also kept when
                // the player's m_150110_().f_35937_ flag is set.
                if (player != null && !player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
        } else {
            // These particles appear whenever f_46443_ is true, whether or not the other branch
            // manages to spawn a titan.
            for (int i = 0; i < 15; i++) {
                level.m_7106_(
                        ParticleTypes.f_123777_,
                        pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 1.0,
                        pos.m_123342_() + 0.2 + level.f_46441_.m_188500_() * 0.5,
                        pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 1.0,
                        0, 0.05, 0
                );
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // A stack with no stored selection shows ION, matching what m_6225_ would spawn.
        TitanClass selected = getSelectedTitan(stack);
        tooltip.add(Component.m_237113_("Selected Mech: ")
                .m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_(selected.getDisplayName() + " (" + selected.getRole() + ")")
                        .m_130940_(ChatFormatting.GOLD)));
        tooltip.add(Component.m_237113_("Right-click ground: ")
                .m_130940_(ChatFormatting.GREEN)
                .m_7220_(Component.m_237113_("Assemble & Deploy on Ground")
                        .m_130940_(ChatFormatting.WHITE)));
        tooltip.add(Component.m_237113_("Shift + Right-Click in air: ")
                .m_130940_(ChatFormatting.DARK_AQUA)
                .m_7220_(Component.m_237113_("Switch Mech Class")
                        .m_130940_(ChatFormatting.YELLOW)));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
