// Stand-in for net.minecraft.world.item.DyeItem (host API the mod calls; no real game here).
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(DyeColor color, Item.Properties properties) {
        super(properties);
    }
    public DyeColor m_41089_() {
        return null;
    }
}
