/*
 * Titan entity whose only override returns TitanClass.RONIN; ModEntities also reads ronin_titan's
 * width and height from that entry.
 */
package com.ralverio.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class RoninTitanEntity extends BaseTitanEntity {
    public RoninTitanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public TitanClass getTitanClass() {
        return TitanClass.RONIN;
    }
}
