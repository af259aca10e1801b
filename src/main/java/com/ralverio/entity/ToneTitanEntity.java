/*
 * Titan entity that only overrides getTitanClass to report TitanClass.TONE; the rest of its
 * behavior is inherited from BaseTitanEntity.
 */
package com.ralverio.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class ToneTitanEntity extends BaseTitanEntity {

    public ToneTitanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public TitanClass getTitanClass() {
        return TitanClass.TONE;
    }
}
