/*
 * Titan entity whose only override returns TitanClass.MONARCH; ModEntities also reads
 * monarch_titan's width and height from that entry.
 */
package com.ralverio.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class MonarchTitanEntity extends BaseTitanEntity {
    public MonarchTitanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public TitanClass getTitanClass() {
        return TitanClass.MONARCH;
    }
}
