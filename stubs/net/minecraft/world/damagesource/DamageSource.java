// Stand-in for net.minecraft.world.damagesource.DamageSource: what hurt an entity, and who.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> key;
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        this.key = key;
        // The kind is rebuilt from the key's path, so tag checks match on that id alone; the game
        // checks the registered holder.
        this.type = new DamageType(key.m_135782_().m_135815_());
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type);
    }
    public boolean m_276093_(ResourceKey<DamageType> other) {
        return key.equals(other);
    }
    public Vec3 m_7270_() {
        return directEntity != null ? directEntity.m_20182_() : null;
    }
    public Entity m_7639_() {
        return causingEntity;
    }
    public Entity m_7640_() {
        return directEntity;
    }

    public String toString() {
        return "DamageSource(" + type.msgId() + ")";
    }
}
