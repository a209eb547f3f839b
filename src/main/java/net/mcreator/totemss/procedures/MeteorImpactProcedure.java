/*
 * Plays out a meteor strike at a point in a server level, reshaping the ground, scattering loot
 * and hurting nearby creatures. One call to execute runs every stage in a fixed order: an
 * explosion with particles and sound, then clearing a sphere of blocks, then replacing blocks on a
 * ring around the impact. After that come rolls for rare blocks and item drops, and finally
 * knockback, effects and damage for the living entities in range. The stages share a single Random
 * and the same centre coordinates derived from the impact point. Almost every world call is
 * wrapped so that a failure skips that one step and the remaining stages still run.
 */
package net.mcreator.totemss.procedures;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MeteorImpactProcedure {
/**
 * Damage per entity is kept between these two: MIN_DAMAGE is the floor even at the edge of the
 * push radius, and MAX_DAMAGE applies only at the exact impact point.
 */
public static final double MAX_DAMAGE = 60.0;
public static final double MIN_DAMAGE = 20.0;

/**
 * Each of these is an independent roll per impact, so several of the bonus stages can happen in
 * the same strike.
 */
private static final double CHANCE_ANCIENT_DEBRIS = 0.02;
private static final double CHANCE_ENCHANTED_APPLE = 0.10;
private static final double CHANCE_GOLDEN_APPLE = 0.20;
private static final double CHANCE_GOLD_CLUSTER = 0.50;

/**
 * Blocks in this set are never cleared, replaced, or used as a placement target by any stage
 * below.
 */
private static final Set<Block> PROTECTED_BLOCKS = Set.of(
        Blocks.f_50272_,
        Blocks.f_50448_,
        Blocks.f_50447_,
        Blocks.f_50375_,
        Blocks.f_50080_,
        Blocks.f_220863_,
        Blocks.f_50752_
);

/**
 * Only CRATER_DIAMETER, SPREAD_RADIUS, SPREAD_INNER and SPREAD_OUTER shape the stages below; the
 * ring stages measure horizontal distance from centerX/centerZ.
 */
private static final int CRATER_DIAMETER = 24;
private static final int CRATER_RADIUS = CRATER_DIAMETER / 2;
private static final int SPREAD_RADIUS = 11;
private static final int SPREAD_INNER = 2;
private static final int SPREAD_OUTER = 12;
private static final int RIM_HEIGHT_ABOVE_CENTER = 3;
private static final int BASE_DEPTH = 2;
private static final int MAX_ADDITIONAL_DEPTH = 8;

/**
 * The two weights only matter as a ratio: with 1.0 and 2.0 the first block type is picked one time
 * in three.
 */
private static final double MAGMA_WEIGHT = 1.0;
private static final double NETHERRACK_WEIGHT = 2.0;
private static final double FIRE_MULT = 1.5;

/**
 * Expects a server level; exploder is passed to the explosion as its source, and the impact
 * coordinates are used both raw (explosion, particles, entity push) and shifted by half a block
 * (crater and rings).
 */
public static void execute(ServerLevel level, Entity exploder, double impactX, double impactY, double impactZ) {
    if (level == null) return;
    // Returns early when the level's m_5776_ check holds, so none of the world changes below ever
    // run on that side.
    if (level.m_5776_()) return;

    // A single unseeded generator drives every random choice in this call, so results differ on
    // each impact.
    final Random rand = new Random();

    // The explosion runs before the sphere is cleared, so the crater pass below also removes
    // whatever the blast left standing.
    try {
        level.m_254849_(exploder, impactX, impactY, impactZ, 10.0f, Level.ExplosionInteraction.BLOCK);
    } catch (Throwable ignored) {}

    try {
        level.m_8767_(ParticleTypes.f_123813_, impactX, impactY + 0.5, impactZ, 12, 1.6, 1.6, 1.6, 0.0);
        level.m_8767_(ParticleTypes.f_123755_, impactX, impactY + 0.5, impactZ, 140, 2.0, 1.2, 2.0, 0.06);
        level.m_8767_(ParticleTypes.f_123744_, impactX, impactY + 0.5, impactZ, 110, 1.8, 1.8, 1.8, 0.02);
        level.m_6263_(null, Mth.m_14107_(impactX), Mth.m_14107_(impactY), Mth.m_14107_(impactZ),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 6.0f, 0.95f);
    } catch (Throwable ignored) {}

    // Adding 0.5 and flooring moves the centre into the block that holds the point half a block
    // further on: impactX 10.0 gives centerDx 10.5 and centerX 10, while 10.7 gives 11.2 and
    // centerX 11.
    final double centerDx = impactX + 0.5;
    final double centerDy = impactY + 0.5;
    final double centerDz = impactZ + 0.5;
    final int centerX = Mth.m_14107_(centerDx);
    final int centerY = Mth.m_14107_(centerDy);
    final int centerZ = Mth.m_14107_(centerDz);

    final double radius = CRATER_DIAMETER / 2.0;
    final double radiusSq = radius * radius;

    // Bounds of the cube that encloses the sphere: with centerDx 10.5 and radius 12, minX is
    // floor(-1.5) = -2 and maxX is floor(22.5) = 22.
    final int minX = (int) Math.floor(centerDx - radius);
    final int maxX = (int) Math.floor(centerDx + radius);
    final int minY = (int) Math.floor(centerDy - radius);
    final int maxY = (int) Math.floor(centerDy + radius);
    final int minZ = (int) Math.floor(centerDz - radius);
    final int maxZ = (int) Math.floor(centerDz + radius);

    for (int px = minX; px <= maxX; px++) {
        for (int py = minY; py <= maxY; py++) {
            for (int pz = minZ; pz <= maxZ; pz++) {
                // The test measures from each block's centre, so a block is cleared only if its
                // centre lies within 12 of the shifted impact point.
                double dx = (px + 0.5) - centerDx;
                double dy = (py + 0.5) - centerDy;
                double dz = (pz + 0.5) - centerDz;
                double distSq = dx * dx + dy * dy + dz * dz;
                if (distSq <= radiusSq) {
                    BlockPos pos = new BlockPos(px, py, pz);
                    // Positions for which m_151570_ holds are skipped before any state is read or
                    // written.
                    if (level.m_151570_(pos)) continue;
                    try {
                        BlockState st = level.m_8055_(pos);
                        Block b = st.m_60734_();
                        if (!PROTECTED_BLOCKS.contains(b)) {
                            // Flag 3 is passed on every block write in this method.
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    } catch (Throwable ignored) {}
                }
            }
        }
    }

    int replacedCount = 0;

    final double magmaW = MAGMA_WEIGHT;
    final double netherW = NETHERRACK_WEIGHT;
    // Guards against dividing by zero if both weights were ever zero; with the current weights
    // sumWeights is 3.0 and pMagma is 1/3.
    final double sumWeights = magmaW + netherW > 0 ? magmaW + netherW : 1.0;
    final double pMagma = magmaW / sumWeights;

    for (int rx = -SPREAD_RADIUS; rx <= SPREAD_RADIUS; rx++) {
        for (int rz = -SPREAD_RADIUS; rz <= SPREAD_RADIUS; rz++) {
            // Keeps columns whose horizontal distance lies between 2 and 11 inclusive: (1,1) at
            // 1.41 and (11,1) at 11.05 are both skipped.
            double dist = Math.sqrt(rx * rx + rz * rz);
            if (dist < SPREAD_INNER || dist > SPREAD_RADIUS) continue;

            int worldX = centerX + rx;
            int worldZ = centerZ + rz;

            double chance = 0.5;

            // Each column is scanned from 8 above the centre down to 20 below it, 29 levels in
            // all.
            int topSearch = centerY + 8;
            int bottomSearch = centerY - 20;

            boolean didReplace = false;
            // The scan stops at the first replaced block, so each column gets at most one
            // replacement, but every block passed over before that gets its own fire roll.
            for (int y = topSearch; y >= bottomSearch && !didReplace; y--) {
                BlockPos p = new BlockPos(worldX, y, worldZ);
                if (level.m_151570_(p)) continue;
                try {
                    BlockState st = level.m_8055_(p);
                    // States for which m_60795_ holds are passed over, so the first solid
                    // candidate from the top is the one that is tried.
                    if (st.m_60795_()) continue;
                    Block b = st.m_60734_();
                    if (PROTECTED_BLOCKS.contains(b)) continue;

                    // Each candidate has a 50% chance; on success pMagma decides between the two
                    // block types, on failure the position above may receive Blocks.f_50083_.
                    if (rand.nextDouble() < chance) {
                        double pick = rand.nextDouble();
                        if (pick < pMagma) {
                            level.m_7731_(p, Blocks.f_50450_.m_49966_(), 3);
                        } else {
                            level.m_7731_(p, Blocks.f_50134_.m_49966_(), 3);
                        }
                        replacedCount++;
                        didReplace = true;
                    } else {
                        BlockPos above = p.m_7494_();
                        if (!level.m_151570_(above)) {
                            BlockState aboveState = level.m_8055_(above);
                            if (aboveState.m_60795_() && !PROTECTED_BLOCKS.contains(level.m_8055_(above).m_60734_())) {
                                // The secondary chance works out to 0.5 × 0.35 × 1.5 = 0.2625 per
                                // failed candidate whose upper neighbour passes the checks.
                                double secondary = chance * 0.35;
                                double secChance = Math.min(1.0, secondary * FIRE_MULT);
                                if (rand.nextDouble() < secChance) {
                                    level.m_7731_(above, Blocks.f_50083_.m_49966_(), 3);
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {}
            }
        }
    }

    // Runs only when the ring pass replaced nothing, trying up to 120 random columns until three
    // blocks are placed; it uses a fixed 60/40 split instead of pMagma.
    if (replacedCount == 0) {
        int forced = 0;
        int maxAttempts = 120;
        int tries = 0;
        while (forced < 3 && tries < maxAttempts) {
            tries++;
            // nextInt(23) - 11 yields offsets from -11 to 11, and the distance check then trims
            // the square to the same ring as the main pass.
            int rx = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            int rz = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            double dist = Math.sqrt(rx * rx + rz * rz);
            if (dist < SPREAD_INNER || dist > SPREAD_RADIUS) continue;
            int worldX = centerX + rx;
            int worldZ = centerZ + rz;
            int topSearch = centerY + 8;
            int bottomSearch = centerY - 20;
            // Unlike the main pass, every eligible block going down the column is replaced, so a
            // single column can supply all three forced blocks.
            for (int y = topSearch; y >= bottomSearch && forced < 3; y--) {
                BlockPos p = new BlockPos(worldX, y, worldZ);
                if (level.m_151570_(p)) continue;
                try {
                    if (!level.m_8055_(p).m_60795_()) {
                        Block b = level.m_8055_(p).m_60734_();
                        if (!PROTECTED_BLOCKS.contains(b)) {
                            if (rand.nextDouble() < 0.60) level.m_7731_(p, Blocks.f_50450_.m_49966_(), 3);
                            else level.m_7731_(p, Blocks.f_50134_.m_49966_(), 3);
                            forced++;
                        }
                    }
                } catch (Throwable ignored) {}
            }
        }
    }

    // ===== Ancient Debris (raro 2%) =====
    {
        // Runs with a 2% chance and attempts up to 80 random columns to place three blocks; a
        // column picked twice is counted twice.
        if (rand.nextDouble() < CHANCE_ANCIENT_DEBRIS) {
            int countToSpawn = 3;
            int spawned0 = 0;
            int tries2 = 0;
            while (spawned0 < countToSpawn && tries2 < 80) {
                tries2++;
                int rx = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
                int rz = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
                int worldX = centerX + rx;
                int worldZ = centerZ + rz;
                double dist = Math.sqrt(rx * rx + rz * rz);
                // Offsets reach about 15.6 at the square's corners, so the distance check cuts the
                // area back to a ring from 2 to 12.
                if (dist < SPREAD_INNER || dist > SPREAD_OUTER) continue;
                // Subtracting one from the heightmap value targets the topmost block itself rather
                // than the space above it.
                int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ) - 1;
                if (surfaceY < 0) continue;
                BlockPos p = new BlockPos(worldX, surfaceY, worldZ);
                if (level.m_151570_(p) || PROTECTED_BLOCKS.contains(level.m_8055_(p).m_60734_())) continue;
                level.m_7731_(p, Blocks.f_50722_.m_49966_(), 3);
                spawned0++;
            }
        }
    }

    if (rand.nextDouble() < CHANCE_GOLD_CLUSTER) {
        // Picks a target of 3 to 10 placements, with at most 200 attempts to reach it.
        int clusters = 3 + rand.nextInt(8);
        int attempted = 0;
        int spawned = 0;
        while (spawned < clusters && attempted < 200) {
            attempted++;
            int rx = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            int rz = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            int worldX = centerX + rx;
            int worldZ = centerZ + rz;
            double dist = Math.sqrt(rx * rx + rz * rz);
            if (dist < SPREAD_INNER || dist > SPREAD_OUTER) continue;
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ) - 1;
            if (surfaceY < 0) continue;
            BlockPos p = new BlockPos(worldX, surfaceY, worldZ);
            if (level.m_151570_(p) || PROTECTED_BLOCKS.contains(level.m_8055_(p).m_60734_())) continue;
            level.m_7731_(p, Blocks.f_49998_.m_49966_(), 3);
            spawned++;
        }
    }

    // ===== Golden Apples (raro 20%) =====
    if (rand.nextDouble() < CHANCE_GOLDEN_APPLE) {
        int apples = 1 + rand.nextInt(3); // 1..3
        int spawned = 0;
        int tries = 0;
        while (spawned < apples && tries < 40) {
            tries++;
            int rx = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            int rz = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            double dist = Math.sqrt(rx * rx + rz * rz);
            if (dist < SPREAD_INNER || dist > SPREAD_OUTER) continue;
            int worldX = centerX + rx;
            int worldZ = centerZ + rz;
            // Here the heightmap value is used without the minus one, so the item appears one
            // block above that height.
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ);
            BlockPos spawnPos = new BlockPos(worldX, surfaceY + 1, worldZ);
            if (level.m_151570_(spawnPos)) continue;

            // Each drop is a single ItemEntity holding the item's default stack, placed at the
            // centre of the column.
            ItemEntity item = new ItemEntity(level, worldX + 0.5, surfaceY + 1.0, worldZ + 0.5,
                    Items.f_42436_.m_7968_());
            level.m_7967_(item);
            spawned++;
        }
    }

    // ===== Enchanted Golden Apple (raro 10%) =====
    if (rand.nextDouble() < CHANCE_ENCHANTED_APPLE) {
        // Places at most one item, giving up after 40 attempts if every pick lands outside the
        // ring or fails the m_151570_ check.
        int attempts = 0;
        boolean spawned = false;
        while (!spawned && attempts < 40) {
            attempts++;
            int rx = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            int rz = rand.nextInt(SPREAD_RADIUS * 2 + 1) - SPREAD_RADIUS;
            double dist = Math.sqrt(rx * rx + rz * rz);
            if (dist < SPREAD_INNER || dist > SPREAD_OUTER) continue;
            int worldX = centerX + rx;
            int worldZ = centerZ + rz;
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ);

            BlockPos spawnPos = new BlockPos(worldX, surfaceY + 1, worldZ);
            if (level.m_151570_(spawnPos)) continue;

            ItemEntity item = new ItemEntity(level, worldX + 0.5, surfaceY + 1.0, worldZ + 0.5,
                    Items.f_42437_.m_7968_());
            level.m_7967_(item);
            spawned = true;
        }
    }

    // The box is a cube, so entities in its corners lie beyond pushRadius and get a factor of 0.
    double pushRadius = 14.0;
    AABB aabb = new AABB(impactX - pushRadius, impactY - pushRadius, impactZ - pushRadius,
            impactX + pushRadius, impactY + pushRadius, impactZ + pushRadius);
    List<LivingEntity> near = level.m_45976_(LivingEntity.class, aabb);
    for (LivingEntity e : near) {
        double dx = e.m_20185_() - impactX;
        double dz = e.m_20189_() - impactZ;
        double dy = e.m_20186_() - impactY;
        double distEnt = Math.sqrt(dx * dx + dz * dz + dy * dy);
        // The clamp avoids dividing by zero for an entity standing exactly on the impact point.
        if (distEnt < 0.0001) distEnt = 0.0001;
        // The factor falls linearly with distance: 7 blocks away gives 0.5, and 14 or more gives
        // 0.
        double factor = Math.max(0.0, 1.0 - (distEnt / pushRadius));
        double nx = dx / distEnt;
        double nz = dz / distEnt;
        try {
            Vec3 cur = e.m_20184_();
            // The horizontal push scales with the factor times 7 and the vertical push with 0.9
            // times the factor; an entity 7 blocks due east gains 3.5 on x and 0.45 on y on top of
            // its current motion.
            Vec3 impulse = cur.m_82520_(nx * factor * (pushRadius / 2.0), 0.9 * factor, nz * factor * (pushRadius / 2.0));
            e.m_20256_(impulse);
        } catch (Throwable ignored) {}

        try {
            Level entityLvl = e.m_9236_();
            // Both effects last 40 ticks with amplifier 1, and each is applied only if its
            // registry entry resolves to a non-null value.
            if (!entityLvl.m_5776_()) {
                try {
                    if (TotemssModMobEffects.ADAMAGE.get() != null)
                        e.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 40, 1, false, false));
                } catch (Throwable ignored) {}
                try {
                    if (TotemssModMobEffects.IMPACTADO.get() != null)
                        e.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 40, 1, false, false));
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}

        // At 7 blocks the formula gives 60 × 0.5 = 30; at 11 it would give about 12.9, so the 20
        // floor applies.
        double raw = Math.max(MIN_DAMAGE, MAX_DAMAGE * factor);
        try {
            float current = e.m_21223_();
            // Caps the damage at one below the value from m_21223_: with 25 there, 30 becomes 24.
            // At 1 or less there is no cap.
            if (current > 1F) raw = Math.min(raw, current - 1F);
        } catch (Throwable ignored) {}
        if (raw <= 0) continue;

        float dmgToApply = (float) raw;
        boolean applied = false;

        try {
            // The damage type is looked up through the level's registry access, so a failed lookup
            // falls through to the direct reduction below.
            Holder.Reference<DamageType> dsHolder = level.m_9598_()
                    .m_175515_(Registries.f_268580_)
                    .m_246971_(DamageTypes.f_268433_);
            DamageSource ds = new DamageSource(dsHolder);
            try {
                e.m_6469_(ds, dmgToApply);
                applied = true;
            } catch (Throwable ignored) { applied = false; }
        } catch (Throwable ignored) {
            applied = false;
        }

        // Used only when the hurt call could not be made: the value from m_21223_ is lowered
        // directly through m_21153_ and clamped at zero.
        if (!applied) {
            try {
                float cur = e.m_21223_();
                float newHp = Math.max(0F, cur - dmgToApply);
                e.m_21153_(newHp);
            } catch (Throwable ignored) {}
        }

        try {
            // Entities left at zero health by the direct reduction are removed with the KILLED
            // reason; one killed by the hurt call above dies through it and is left to the game.
            if (!applied && e.m_21223_() <= 0F) {
                e.m_142687_(Entity.RemovalReason.KILLED);
            }
        } catch (Throwable ignored) {}
    }
}
}
