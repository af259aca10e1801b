// Stand-in for net.minecraft.world.entity.player.Player: the one player, with its inventory (the main
// hand is the selected hotbar slot) and abilities (survival), and its attack.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    /** The menu the player has open, or null. */
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;

    static {
        DefaultAttributes.put(EntityType.PLAYER, new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22281_, 1.0).m_22265_());
    }

    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }
    public Abilities m_150110_() {
        return abilities;
    }
    @Override
    public Component m_7755_() {
        return Component.m_237113_("Dev");
    }
    @Override
    public float m_20192_() {
        return 1.62F;
    }
    /** One player only here: the one on the client is the local player. */
    public boolean isLocalPlayer() {
        return m_9236_().f_46443_;
    }
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.getSelected();
    }
    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(inventory.f_35977_, stack);
    }
    /** Throws the stack from the eyes along the look. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_() || m_9236_().f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        Vec3 look = m_20154_().m_82490_(0.3);
        item.m_20334_(look.f_82479_, look.f_82480_ + 0.1, look.f_82481_);
        m_9236_().m_7967_(item);
        return item;
    }
    /** A melee hit with the player's attack damage. */
    public void attack(Entity target) {
        target.m_6469_(m_269291_().playerAttack(this), (float) m_21133_(Attributes.f_22281_));
    }
    public void m_5661_(Component message, boolean actionBar) {
    }
}
