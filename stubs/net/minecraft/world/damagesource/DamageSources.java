// Stand-in for net.minecraft.world.damagesource.DamageSources: makes the damage sources of each kind.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Always the plain explosion kind here; the game picks the player-explosion kind when both
     * entities are non-null.
     */
    public DamageSource m_269036_(Entity direct, Entity causing) {
        return new DamageSource(DamageTypes.EXPLOSION, direct, causing);
    }
    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }
    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(DamageTypes.THROWN, projectile, thrower);
    }
    public DamageSource playerAttack(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player);
    }
    public DamageSource fall() {
        return new DamageSource(DamageTypes.FALL, null, null);
    }
    public DamageSource onFire() {
        return new DamageSource(DamageTypes.ON_FIRE, null, null);
    }
}
