// Stand-in for net.minecraft.world.item.ItemStack: a count of one item, with its tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack split = m_41777_();
        split.count = taken;
        m_41774_(taken);
        return split;
    }
    public int getDamageValue() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }
    /** Wears the item down; at its durability it breaks. Nothing wears in creative. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || m_41720_().getMaxDamage() <= 0
                || entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        // The game lets Unbreaking cancel some of the damage and an Unbreakable tag stop it; this
        // stub always adds the full amount.
        int damage = getDamageValue() + amount;
        m_41784_().m_128405_("Damage", damage);
        if (damage >= m_41720_().getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41784_().m_128405_("Damage", 0);
        }
    }
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", 10)) stack.tag = saved.m_128469_("tag").copy();
        return stack;
    }
    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }
    public int m_41741_() {
        return m_41720_().getMaxStackSize();
    }
    public void m_41769_(int amount) {
        count += amount;
    }
    public void m_41774_(int amount) {
        count -= amount;
    }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }
    public CompoundTag m_41783_() {
        return tag;
    }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** The tooltip the game shows for the stack: its name, then the item's own lines. */
    public List<Component> getTooltipLines(Level level, TooltipFlag flag) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        List<Component> lines = new ArrayList<>();
        // The game starts with the hover name, so a custom name, the rarity colour and a block
        // item's block key show; this stub always builds an item key from the id.
        lines.add(Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_()));
        m_41720_().m_7373_(this, level, lines, flag);
        return lines;
    }

    public String toString() {
        return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_());
    }
}
