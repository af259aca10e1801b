/*
 * Plain item type that adds nothing to Item and carries no data of its own.
 */
package com.ralverio.item;

import net.minecraft.world.item.Item;

public class TitanAmmoItem extends Item {

    public TitanAmmoItem(Properties properties) {
        super(properties);
    }
}
