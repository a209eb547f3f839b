package net.mcreator.totemss.procedures;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Breaks blocks in a box around an entity, keeping those touching its hitbox and the listed
 * protected blocks, then deals damage equal to the block count.
 */
public class WhipPerimeterDestroyProcedure {

    // List of blocks that should NOT be destroyed
    private static final Set<Block> PROTECTED_BLOCKS = new HashSet<>(Arrays.asList(
        Blocks.f_50752_,
        Blocks.f_50375_,
        Blocks.f_50272_,
        Blocks.f_50447_,
        Blocks.f_50448_,
        Blocks.f_50677_,
        Blocks.f_50454_,
        Blocks.f_50258_,
        Blocks.f_50257_,
        Blocks.f_50142_,
        Blocks.f_50446_,
        Blocks.f_50260_,
        Blocks.f_50085_,
        Blocks.f_50080_,
        Blocks.f_220863_,
        Blocks.f_49990_
    ));

    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null || world == null) return;

        double ex = entity.m_20185_();
        double ey = entity.m_20186_();
        double ez = entity.m_20189_();

        // entity bounding box size (hitbox)
        double width = entity.m_20205_();
        double height = entity.m_20206_();

        // Horizontal radius (half-width rounded down) + 1 extra ring so edges are covered
        int radiusX = Math.max(1, (int) Math.floor(width / 2.0) + 1);
        int radiusZ = Math.max(1, (int) Math.floor(width / 2.0) + 1);

        // Vertical range: from floor(feet) to floor(head) + 1 so we cover the full body
        int minY = (int) Math.floor(ey);
        // Height 1.8 at feet y=64.0 gives rows 64 to 66.
        int maxY = (int) Math.floor(ey + height) + 1;

        // Safety cap so very tall mobs don't blow up the server
        final int SAFE_MAX = 8;
        radiusX = Math.min(radiusX, SAFE_MAX);
        radiusZ = Math.min(radiusZ, SAFE_MAX);
        // Caps radius at 8 and height at 9 rows, so at most 17x9x17 blocks are scanned.
        maxY = Math.min(maxY, minY + SAFE_MAX);

        AABB entityBB = entity.m_20191_();
        int destroyedBlocks = 0;

        // Iterate the column (full height) and the perimeter rings
        for (int x = (int) Math.floor(ex) - radiusX; x <= (int) Math.floor(ex) + radiusX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = (int) Math.floor(ez) - radiusZ; z <= (int) Math.floor(ez) + radiusZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // Air is skipped and does not count toward damage.
                    if (world.m_46859_(pos)) continue;

                    // Create AABB for block and skip if intersects entity (so we don't delete the player/mob)
                    AABB blockAabb = new AABB(x, y, z, x + 1.0D, y + 1.0D, z + 1.0D);
                    // Blocks overlapping the entity's own box are kept so the entity is not left
                    // inside removed space.
                    if (entityBB.m_82381_(blockAabb)) continue;

                    BlockState state = world.m_8055_(pos);
                    Block block = state.m_60734_();

                    // Skip protected blocks
                    if (PROTECTED_BLOCKS.contains(block)) continue;

                    // Drop the block's items, then remove it without a second drop
                    Block.m_49892_(state, world, pos, null);
                    // Drops were already spawned above, so removal passes false to avoid a second
                    // drop.
                    world.m_46961_(pos, false);

                    destroyedBlocks++;
                }
            }
        }

        // Damage the entity if blocks were destroyed
        if (destroyedBlocks > 0 && entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            
            // Damage calculation: 1 heart (2 health points) per 2 blocks destroyed
            // So each block = 1 health point
            float totalDamage = destroyedBlocks * 1.0F; // 1 health point per block
            
            // Create a generic damage source
            DamageSource damageSource = 
                new DamageSource(
                    world.m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(DamageTypes.f_268433_)
                );
            
            // Damage uses the generic type; 5 destroyed blocks give 5 health points.
            living.m_6469_(damageSource, totalDamage);
        }
    }
}
