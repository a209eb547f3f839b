/*
 * Teleports a living entity once, when a "Jackpot Teleport" persistent flag or a
 * "jackpot_teleport" tag is found on it. The tick handler passes the entity's level and current
 * coordinates. execute clears both triggers, then on the server picks a destination in priority
 * order: the current target of a Mob at any distance, else the nearest other living entity in a
 * 30-block cube, else a random X/Z point within 30 blocks at the same Y. Particles and sounds mark
 * the origin and destination before the move.
 */
package net.mcreator.totemss.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JporttelporttrackProcedure {
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        // The coordinates are read once here, so all origin effects and the search box use the
        // position at the start of this tick.
        execute(event, event.getEntity().m_9236_(),
                event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
                event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        execute(null, world, x, y, z, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        // trigger can come from persistent data OR a scoreboard tag
        boolean trigger = false;
        if (entity.getPersistentData().m_128471_("Jackpot Teleport"))
            trigger = true;
        // Either source alone is enough, and both are cleared below whichever one fired.
        if (entity.m_19880_().contains("jackpot_teleport"))
            trigger = true;

        if (!trigger)
            return;

        // clear both triggers immediately
        entity.getPersistentData().m_128379_("Jackpot Teleport", false);
        // A failure while removing the tag is swallowed, so the teleport still goes ahead.
        try {
            entity.m_20137_("jackpot_teleport");
        } catch (Throwable ignored) {
        }

        // Both triggers are already cleared on this side before the client returns, so a
        // client-side copy does not stay armed.
        if (!(world instanceof Level level) || level.m_5776_())
            return;

        final double searchRadius = 30.0;
        // The box spans 60 blocks on each axis around the entity; at x = 100 it covers x 70 to
        // 130.
        AABB area = new AABB(x - searchRadius, y - searchRadius, z - searchRadius,
                x + searchRadius, y + searchRadius, z + searchRadius);

        // If current entity is a mob with a target -> teleport to that target first
        if (entity instanceof Mob mob) {
            // A Mob's current target overrides the nearest-entity search, and the target's
            // distance is never checked against the 30-block box.
            LivingEntity mobTarget = mob.m_5448_();
            if (mobTarget != null) {
                double tx = mobTarget.m_20185_(), ty = mobTarget.m_20186_(), tz = mobTarget.m_20189_();

                // particles & sounds at origin and target
                if (level instanceof ServerLevel sl) {
                    // The spread is sized from the entity: half its width on X and Z and a third
                    // of its height on Y, so larger entities get a wider cloud.
                    sl.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()),
                            x, y + 1, z, 60,
                            entity.m_20205_() / 2, entity.m_20206_() / 3, entity.m_20205_() / 2, 0.35);
                    sl.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()),
                            tx, ty + 1, tz, 100,
                            mobTarget.m_20205_() / 2, mobTarget.m_20206_() / 3, mobTarget.m_20205_() / 2, 0.4);
                }
                // Two layered sounds at the origin and one at the target, each with its own volume
                // and pitch; the null first argument means no player is excluded from hearing
                // them.
                level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.9F, 1.6F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.6F, 1.25F);
                level.m_6263_(null, tx, ty, tz, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.9F, 1.4F);

                // move entity (players use connection)
                if (entity instanceof ServerPlayer player)
                    player.m_6021_(tx, ty, tz);
                else {
                    entity.m_6034_(tx, ty, tz);
                    // Motion is zeroed so leftover velocity does not carry the entity away from
                    // the destination.
                    entity.m_20334_(0, 0, 0);
                }
                // Returning here skips the nearest-entity search and the second set of effects
                // below.
                return;
            }
        }

        // Otherwise find nearest living (excluding self) within radius; if none, a random point
        List<LivingEntity> found = level.m_6443_(LivingEntity.class, area, e -> !e.equals(entity));
        // The entity with the smallest m_20280_ value relative to the teleporting entity wins, and
        // an empty list gives an empty Optional. Because the box is a cube, a corner hit can be up
        // to about 52 blocks away.
        Optional<LivingEntity> nearestOpt = found.stream().min(Comparator.comparingDouble(e -> e.m_20280_(entity)));

        double tx, ty, tz;
        if (nearestOpt.isPresent()) {
            LivingEntity nearest = nearestOpt.get();
            tx = nearest.m_20185_();
            ty = nearest.m_20186_();
            tz = nearest.m_20189_();

            // particle burst at target
            if (level instanceof ServerLevel sl) {
                sl.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()),
                        tx, ty + 1, tz, 60,
                        nearest.m_20205_() / 2, nearest.m_20206_() / 3, nearest.m_20205_() / 2, 0.25);
            }
        } else {
            // no entity nearby: pick a random point within radius on X and Z
            double rx = (Math.random() * 2 - 1) * searchRadius;
            // Math.random() lies in [0, 1), so each offset falls in [-30, 30); a random value of
            // 0.75 gives an offset of 15.
            double rz = (Math.random() * 2 - 1) * searchRadius;
            tx = x + rx;
            tz = z + rz;
            // Only X and Z are randomized, so the entity lands at its starting height.
            ty = y; // same Y
        }

        // origin particles
        if (level instanceof ServerLevel sl) {
            // The origin burst runs on both the nearest-entity and random-point paths, after the
            // destination has been chosen.
            sl.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()),
                    x, y + 1, z, 50,
                    entity.m_20205_() / 2, entity.m_20206_() / 3, entity.m_20205_() / 2, 0.3);
        }

        // sounds at origin and at target
        level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.8F, 1.6F);
        // Three layered sounds at the origin use falling volume and pitch, and two more play at
        // the destination.
        level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.6F, 1.25F);
        level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.5F, 0.9F);
        level.m_6263_(null, tx, ty, tz, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.9F, 1.4F);
        level.m_6263_(null, tx, ty, tz, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.6F, 1.05F);

        // perform teleport (players use connection)
        if (entity instanceof ServerPlayer player)
            player.m_6021_(tx, ty, tz);
        else {
            // This is the same move as in the target branch: a direct position set, then motion
            // zeroed so the entity does not drift away.
            entity.m_6034_(tx, ty, tz);
            entity.m_20334_(0, 0, 0);
        }
    }
}
