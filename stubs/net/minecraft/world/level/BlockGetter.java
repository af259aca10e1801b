// Stand-in for net.minecraft.world.level.BlockGetter: block states by position, and the trace of a
// segment through the blocks' collision boxes.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState m_8055_(BlockPos pos);

    /** Walks the segment block by block and hits the first collision box it enters. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double[] start = { from.f_82479_, from.f_82480_, from.f_82481_ };
        double[] delta = { to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2] };
        int[] cell = { Mth.m_14107_(start[0]), Mth.m_14107_(start[1]), Mth.m_14107_(start[2]) };
        int[] step = new int[3];
        double[] next = new double[3];
        double[] stride = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            step[axis] = delta[axis] > 0 ? 1 : delta[axis] < 0 ? -1 : 0;
            stride[axis] = step[axis] == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta[axis]);
            double border = step[axis] > 0 ? cell[axis] + 1 : cell[axis];
            next[axis] = step[axis] == 0 ? Double.MAX_VALUE : (border - start[axis]) / delta[axis];
        }
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
            if (!shape.m_83281_()) {
                // The game clips each box of the shape; this stub clips only their overall bounds,
                // so a stair or fence is hit across its gaps.
                AABB box = shape.bounds().move(cell[0], cell[1], cell[2]);
                Optional<Vec3> hit = box.clip(from, to);
                if (hit.isPresent()) {
                    return new BlockHitResult(hit.get(), faceOf(box, hit.get()), pos, box.contains(from));
                }
            }
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[axis] > 1.0) {
                // The game's miss faces the direction nearest to the segment from its end back to
                // its start; this stub always gives UP.
                return BlockHitResult.miss(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
            }
            cell[axis] += step[axis];
            next[axis] += stride[axis];
        }
    }

    /** The face of the box the point lies on. */
    private static Direction faceOf(AABB box, Vec3 p) {
        double[] gaps = { p.f_82480_ - box.f_82289_, box.f_82292_ - p.f_82480_, p.f_82481_ - box.f_82290_,
                box.f_82293_ - p.f_82481_, p.f_82479_ - box.f_82288_, box.f_82291_ - p.f_82479_ };
        int nearest = 0;
        for (int i = 1; i < gaps.length; i++) {
            if (Math.abs(gaps[i]) < Math.abs(gaps[nearest])) nearest = i;
        }
        return Direction.values()[nearest];
    }
}
