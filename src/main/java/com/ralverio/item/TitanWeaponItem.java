package com.ralverio.item;

import com.ralverio.entity.TitanWeapon;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Item that represents a titan weapon ({@link TitanWeapon}).
 */
public class TitanWeaponItem extends Item {

    /**
     * Every tooltip stat is read from this weapon.
     */
    private final TitanWeapon weapon;

    public TitanWeaponItem(TitanWeapon weapon, Properties props) {
        super(props);
        this.weapon = weapon;
    }

    public TitanWeapon getWeapon() { return weapon; }

    /**
     * Damage shown is damage times pellets, e.g. 8 pellets of 2.5 show 20. Rounds per minute is
     * 1200 over the cooldown ticks, e.g. 4 ticks give 300, and a zero cooldown rounds to
     * Integer.MAX_VALUE.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.ralverio.weapon.install")
                .m_130940_(ChatFormatting.GRAY));
        // Magazine size, reload seconds, damage per shot, rounds per minute
        tooltip.add(Component.m_237110_("tooltip.ralverio.weapon.stats",
                weapon.getMagazineSize(),
                String.format("%.1f", weapon.getReloadTicks() / 20.0f),
                Math.round(weapon.getDamage() * weapon.getPellets()),
                Math.round(1200.0f / weapon.getCooldownTicks()))
                .m_130940_(ChatFormatting.DARK_AQUA));
        // The ammo key is built from the weapon id, so each weapon needs an
        // item.ralverio.ammo_<id> translation.
        tooltip.add(Component.m_237110_("tooltip.ralverio.weapon.ammo",
                Component.m_237115_("item.ralverio.ammo_" + weapon.getId()))
                .m_130940_(ChatFormatting.GOLD));
    }
}
