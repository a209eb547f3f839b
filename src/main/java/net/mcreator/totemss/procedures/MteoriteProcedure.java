/*
 * Spawns falling meteors on the server, either scattered around a player or aimed at a living
 * entity. The command entry reads a count argument, clamps it and passes it to the core spawner.
 * Both spawners pick a random point on a ring around the reference entity and raise it well above
 * the heightmap surface. They then compute a velocity, fill a MeteorData record, place a 2x2x2
 * block cluster at the start and register the record with MeteorManagerProcedure. The shared cap
 * GLOBAL_LIMIT is checked against MeteorManagerProcedure.activeCount() before anything spawns.
 */
package net.mcreator.totemss.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Random;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

public class MteoriteProcedure {

	/**
	 * Only players trigger spawning; for a null or non-player entity the call does nothing.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			double requested = 1.0;
			try {
				// Argument in command registration: "Meteorite"
				requested = DoubleArgumentType.getDouble(arguments, "Meteorite");
			} catch (Exception e) {
				// A missing or unreadable argument falls back to one meteor.
				requested = 1.0;
			}
			// The value is floored, then clamped to 1..GLOBAL_LIMIT: 3.7 gives 3, 0.5 gives 1, 250
			// gives 100.
			int meteorCount = (int) Math.floor(requested);
			if (meteorCount < 1)
				meteorCount = 1;
			if (meteorCount > GLOBAL_LIMIT)
				meteorCount = GLOBAL_LIMIT;
			// Delegate final checks to core method; if global limit prevents spawn the
			// core will report failure
			execute(entity, meteorCount);
		}
	}

	// Constants and helpers
	public static final int GLOBAL_LIMIT = 100;
	public static final int SPAWN_ABOVE_SURFACE_BASE = 160; // altura base sobre superficie
	public static final long LIFE_SECONDS = 80L;
	/**
	 * Lifetime in ticks at 20 ticks per second: 80 * 20 = 1600.
	 */
	public static final long LIFE_TICKS = LIFE_SECONDS * 20L;

	// Core spawn method used by commands
	public static void execute(Entity entity, int meteorCount) {
		if (entity == null)
			return;
		// Callers other than the command path may pass any count, so it is clamped again here
		// before the active-count check.
		if (entity instanceof Player player) {
			Level currentLevel = player.m_9236_();
			if (currentLevel.m_5776_() || !(currentLevel instanceof ServerLevel level))
				return; // server-only
			ResourceKey<Level> dim = level.m_46472_();
			Random rand = new Random();

			// sanitize
			if (meteorCount < 1)
				meteorCount = 1;
			if (meteorCount > GLOBAL_LIMIT)
				meteorCount = GLOBAL_LIMIT;

			// Local controls
			int minDistance = 20;
			int maxDistance = 120;
			int spawnAboveSurface = SPAWN_ABOVE_SURFACE_BASE;
			int baseTickDelay = 2;
			double minSpeed = 1.4;
			double maxSpeed = 2.4;
			long lifeTicks = LIFE_TICKS;

			// Global limit check
			int currently = MeteorManagerProcedure.activeCount();
			// Remaining headroom under the shared cap: with 95 active and 10 requested, allowed is
			// 5, and only 5 spawn.
			int allowed = Math.max(0, GLOBAL_LIMIT - currently);
			if (allowed <= 0) {
				player.m_5661_(Component.m_237113_("Ya hay demasiados meteoritos activos."), true);
				return;
			}
			// If requested more than allowed, only spawn allowed amount
			if (meteorCount > allowed)
				meteorCount = allowed;

			// Slight stagger between multiple meteors
			long baseTick = level.m_46467_();
			for (int i = 0; i < meteorCount; i++) {
				double angleToSpawn = rand.nextDouble() * Math.PI * 2;
				// The distance is uniform in [20, 120) blocks and the angle picks the direction,
				// so start points lie on a ring around the player.
				double dist = minDistance + rand.nextDouble() * (maxDistance - minDistance);
				double startX = player.m_20185_() + Math.sin(angleToSpawn) * dist;
				double startZ = player.m_20189_() + Math.cos(angleToSpawn) * dist;
				int isx = Mth.m_14107_(startX);
				int isz = Mth.m_14107_(startZ);
				int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, isx, isz);
				// Start height is the surface plus 160, with jitter from -20 to +19; over a
				// surface at 64 the meteor starts between 204 and 223.
				double startY = surfaceY + spawnAboveSurface + rand.nextInt(40) - 20;

				// The descent angle is 5 to 75 degrees below horizontal, and motionY is negated so
				// the meteor always moves downward. For pitch 30 degrees and speed 2, horiz is
				// about 1.73 and motionY is -1.0.
				double pitchDeg = 5.0 + rand.nextDouble() * 70.0;
				double pitch = Math.toRadians(pitchDeg);
				double yaw = rand.nextDouble() * Math.PI * 2;
				double speed = minSpeed + rand.nextDouble() * (maxSpeed - minSpeed);
				double horiz = Math.cos(pitch) * speed;
				double motionX = Math.sin(yaw) * horiz;
				double motionZ = Math.cos(yaw) * horiz;
				double motionY = -Math.sin(pitch) * speed;

				UUID id = UUID.randomUUID();
				MeteorManagerProcedure.MeteorData md = new MeteorManagerProcedure.MeteorData(id, dim);
				md.posX = startX;
				md.posY = startY;
				md.posZ = startZ;
				md.motionX = motionX;
				md.motionY = motionY;
				md.motionZ = motionZ;
				// The cluster corner is offset by half a block so the 2x2 footprint surrounds the
				// start point: startX 10.3 gives baseX 9, covering columns 9 and 10.
				md.baseX = Mth.m_14107_(startX - 0.5);
				md.baseY = Mth.m_14107_(startY);
				md.baseZ = Mth.m_14107_(startZ - 0.5);
				md.tickDelay = baseTickDelay;
				// Each meteor's first update comes 2 ticks after the previous one, so the meteor
				// with i = 3 is first due at baseTick + 6.
				md.nextUpdateTick = baseTick + i * 2L; // ligera escalonada
				md.initialY = startY;
				md.targetSurfaceY = surfaceY;
				md.startTick = level.m_46467_();
				md.lifeTicks = lifeTicks;
				md.targetEntity = null; // no specific target

				// place a local 2x2x2 block area immediately
				for (int dx = 0; dx <= 1; dx++) {
					for (int dz = 0; dz <= 1; dz++) {
						for (int dy = 0; dy <= 1; dy++) {
							BlockPos bp = new BlockPos(md.baseX + dx, md.baseY + dy, md.baseZ + dz);
							// Each of the eight cells independently gets the f_50450_ block with
							// 20% chance and f_50134_ otherwise. A cell is written only when the
							// m_60795_ check on its current state passes.
							if (rand.nextDouble() < 0.20) {
								if (level.m_8055_(bp).m_60795_()) {
									level.m_7731_(bp, Blocks.f_50450_.m_49966_(), 3);
								}
							} else {
								if (level.m_8055_(bp).m_60795_()) {
									level.m_7731_(bp, Blocks.f_50134_.m_49966_(), 3);
								}
							}
						}
					}
				}

				// Registration happens after the blocks are placed; the sound and particles then
				// mark the start point.
				MeteorManagerProcedure.register(md);
				level.m_6263_(null, isx, md.baseY, isz, SoundEvents.f_11932_, SoundSource.AMBIENT, 1.8F, 1.0F);
				level.m_8767_(ParticleTypes.f_123744_, md.posX, md.posY, md.posZ, 12, 0.9, 0.9, 0.9, 0.03);
			}
			// The message reports the count after clamping to the remaining headroom, which can be
			// less than requested.
			if (!player.m_9236_().m_5776_()) {
				player.m_5661_(Component.m_237113_("Se han lanzado " + meteorCount + " meteorito(s)."), true);
			}
		}
	}

	// Spawn a meteor that will target a specific entity UUID
	public static void spawnTargeted(ServerLevel level, LivingEntity target) {
		// Spawns a single meteor aimed at the target. It returns silently when the cap is already
		// reached, where the player path sends a message instead.
		if (level == null || target == null)
			return;
		if (level.m_5776_())
			return;
		Random rand = new Random();
		ResourceKey<Level> dim = level.m_46472_();

		int minDistance = 20;
		// Uses a closer ring (20 to 80 blocks) and higher speeds (1.6 to 2.6) than the untargeted
		// spawner.
		int maxDistance = 80;
		int spawnAboveSurface = SPAWN_ABOVE_SURFACE_BASE;
		int baseTickDelay = 2;
		double minSpeed = 1.6;
		double maxSpeed = 2.6;
		long lifeTicks = LIFE_TICKS;

		int currently = MeteorManagerProcedure.activeCount();
		if (currently >= GLOBAL_LIMIT)
			return;

		double angleToSpawn = rand.nextDouble() * Math.PI * 2;
		double dist = minDistance + rand.nextDouble() * (maxDistance - minDistance);
		double startX = target.m_20185_() + Math.sin(angleToSpawn) * dist;
		double startZ = target.m_20189_() + Math.cos(angleToSpawn) * dist;
		int isx = Mth.m_14107_(startX);
		int isz = Mth.m_14107_(startZ);
		int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, isx, isz);
		double startY = surfaceY + spawnAboveSurface + rand.nextInt(40) - 20;

		// initial motion points straight at the target's eye position
		double tx = target.m_20185_();
		double ty = target.m_20186_() + target.m_20192_();
		double tz = target.m_20189_();
		double dx = tx - startX;
		double dy = ty - startY;
		double dz = tz - startZ;
		// The offset to the target is normalized by its length; the 0.0001 floor avoids division
		// by zero when start and target coincide. An offset of (30, -160, 40) has length about
		// 167.6, so at speed 2 motionY is about -1.91.
		double dist3 = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (dist3 < 0.0001)
			dist3 = 0.0001;
		double nx = dx / dist3;
		double ny = dy / dist3;
		double nz = dz / dist3;
		double speed = minSpeed + rand.nextDouble() * (maxSpeed - minSpeed);
		double motionX = nx * speed;
		double motionY = ny * speed;
		double motionZ = nz * speed;

		UUID id = UUID.randomUUID();
		MeteorManagerProcedure.MeteorData md = new MeteorManagerProcedure.MeteorData(id, dim);
		md.posX = startX;
		md.posY = startY;
		md.posZ = startZ;
		md.motionX = motionX;
		md.motionY = motionY;
		md.motionZ = motionZ;
		md.baseX = Mth.m_14107_(startX - 0.5);
		md.baseY = Mth.m_14107_(startY);
		md.baseZ = Mth.m_14107_(startZ - 0.5);
		md.tickDelay = baseTickDelay;
		md.nextUpdateTick = level.m_46467_() + 2L;
		md.initialY = startY;
		// Unlike the player path, the surface height is taken at the target's column, not the
		// spawn column.
		md.targetSurfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, Mth.m_14107_(tx), Mth.m_14107_(tz));
		md.startTick = level.m_46467_();
		md.lifeTicks = lifeTicks;
		// Records the value of target.m_20148_() where the untargeted path stores null.
		md.targetEntity = target.m_20148_();

		// place minimal local blocks for the meteor body
		for (int dx2 = 0; dx2 <= 1; dx2++) {
			for (int dz2 = 0; dz2 <= 1; dz2++) {
				for (int dy2 = 0; dy2 <= 1; dy2++) {
					BlockPos bp = new BlockPos(md.baseX + dx2, md.baseY + dy2, md.baseZ + dz2);
					// Same 2x2x2 cluster as the player path, but with a 25% chance of the f_50450_
					// block per cell.
					if (rand.nextDouble() < 0.25) {
						if (level.m_8055_(bp).m_60795_())
							level.m_7731_(bp, Blocks.f_50450_.m_49966_(), 3);
					} else {
						if (level.m_8055_(bp).m_60795_())
							level.m_7731_(bp, Blocks.f_50134_.m_49966_(), 3);
					}
				}
			}
		}

		MeteorManagerProcedure.register(md);
		level.m_6263_(null, isx, md.baseY, isz, SoundEvents.f_11932_, SoundSource.AMBIENT, 1.8F, 1.0F);
		// Slightly more and wider particles than the untargeted spawn: 14 with spread 1.0, against
		// 12 with spread 0.9.
		level.m_8767_(ParticleTypes.f_123744_, md.posX, md.posY, md.posZ, 14, 1.0, 1.0, 1.0, 0.04);
	}

}
