/*
 * Ties a magazine item to one TitanWeapon given at construction. The tooltip fills the
 * tooltip.ralverio.magazine translation with that weapon's magazine size and its translated name.
 */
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
 * A magazine for a specific titan weapon.
 */
public class TitanMagazineItem extends Item {

    private final TitanWeapon weapon;

    public TitanMagazineItem(TitanWeapon weapon, Properties props) {
        super(props);
        this.weapon = weapon;
    }

    public TitanWeapon getWeapon() { return weapon; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // The argument order must match the placeholders of tooltip.ralverio.magazine: the size
        // comes first, then the weapon name.
        tooltip.add(Component.m_237110_("tooltip.ralverio.magazine",
                weapon.getMagazineSize(), Component.m_237115_(weapon.getTranslationKey()))
                .m_130940_(ChatFormatting.GRAY));
    }
}
