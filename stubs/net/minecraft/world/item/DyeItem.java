// Stand-in for net.minecraft.world.item.DyeItem: a dye of one colour.
package net.minecraft.world.item;

public class DyeItem extends Item {
    private final DyeColor color;

    public DyeItem(DyeColor color, Item.Properties properties) {
        super(properties);
        this.color = color;
    }
    public DyeColor m_41089_() {
        return color;
    }
}
