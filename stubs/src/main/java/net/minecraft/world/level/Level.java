// Stand-in for Minecraft's level (the host game; see STAND-IN.md).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The block states, block entities and entities the host places. Positions within LOADED_RADIUS
 * blocks of the origin (x and z) and between y -64 and 319 are loaded; everywhere else is air.
 */
public class Level {

    public static final int LOADED_RADIUS = 256;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = new RandomSource();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    /** isClientSide */
    public boolean m_5776_() { return clientSide; }

    /** getRandom */
    public RandomSource m_213780_() { return random; }

    /** isLoaded */
    public boolean m_46749_(BlockPos pos) {
        return Math.abs(pos.m_123341_()) < LOADED_RADIUS && Math.abs(pos.m_123343_()) < LOADED_RADIUS
                && pos.m_123342_() >= -64 && pos.m_123342_() < 320;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** getFluidState */
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /** Sets a block; a new block type gets a fresh block entity, the same type keeps its own. */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockEntity old = blockEntities.remove(pos);
        states.put(pos, state);
        BlockEntity be = old != null && m_8055_(pos).m_60734_() == old.m_58900_().m_60734_() ? old
                : state.newBlockEntity(pos);
        if (be == null) return;
        be.place(this, state);
        blockEntities.put(pos, be);
    }

    /** getBestNeighborSignal: the strongest signal of the six neighbours. */
    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction d : Direction.values()) {
            best = Math.max(best, m_8055_(pos.m_121945_(d)).m_60734_().signal());
        }
        return best;
    }

    /**
     * clip: the first block along the segment that is not air (liquids only with Fluid.ANY or
     * SOURCE_ONLY), or a MISS at the segment's end.
     */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 d = ctx.to.subtract(ctx.from);
        double len = Math.sqrt(d.m_82557_(new Vec3(0, 0, 0)));
        int steps = (int) Math.ceil(len / 0.01);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = ctx.from.m_82549_(d.m_82490_(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            BlockState st = m_8055_(pos);
            if (st.m_60795_()) continue;
            if (!st.m_60819_().m_76178_() && ctx.fluid == ClipContext.Fluid.NONE) continue;
            return new BlockHitResult(p, pos, false);
        }
        return new BlockHitResult(ctx.to, BlockPos.containing(ctx.to.x, ctx.to.y, ctx.to.z), true);
    }

    public <E extends Entity> E addFreshEntity(E entity) {
        entity.setLevel(this);
        entities.add(entity);
        return entity;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        entity.remove();
    }

    public List<Entity> entities() { return entities; }
}
