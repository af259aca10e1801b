// Stand-in for net.minecraft.world.level.block.state.properties.DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    public DirectionProperty(String name) {
        super(name);
    }

    public Direction getDefault() {
        // Fixed at north in this stub; in Minecraft each block picks its own default state.
        return Direction.NORTH;
    }
}
