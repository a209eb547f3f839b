/*
 * Drives server-side meteors once per level tick, after the tick's other work has run. Every 20
 * ticks it finds entities carrying ASHES within 80 blocks of any player, strips the effect and
 * asks MteoriteProcedure for a targeted meteor. Every 200 ticks it stamps entities carrying
 * METEORIC in lastMeteorFor. Every tick it walks the MeteorManagerProcedure registry for this
 * dimension: each meteor may steer toward its target, then moves, redraws its 2×2×2 block cube and
 * leaves a particle trail. On block or entity contact it triggers MeteorImpactProcedure, clears
 * its blocks and unregisters itself.
 */
package net.mcreator.totemss.procedures;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "totemss", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MeteorControllerTickHandlerProcedure {
	/**
	 * Serves as both the METEORIC scan interval and the per-entity cooldown, in world ticks.
	 */
	private static final long METEOR_COOLDOWN_TICKS = 200L;
	/**
	 * Static and keyed by entity UUID, so stamps are shared across all levels the handler sees.
	 */
	private static final Map<UUID, Long> lastMeteorFor = new ConcurrentHashMap<>();

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Filtering to END runs the body once per level tick rather than twice.
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.level instanceof ServerLevel))
			return;
		ServerLevel level = (ServerLevel) event.level;
		// Registry entries carry their own dimension key, which is compared against this one so
		// each meteor only advances in its own level.
		ResourceKey<Level> thisDim = level.m_46472_();
		// The level's tick counter drives every schedule below: scan intervals, lifetimes and
		// per-meteor update times.
		long worldTick = level.m_46467_();

		// scan for entities with the ASHES effect near players
		final int ashCheckInterval = 20;
		final int ashSearchRadius = 80;
		// The effect is removed before the meteor spawns. An entity inside the boxes of several
		// players therefore matches only the first player's query and gets one meteor.
		if (worldTick % ashCheckInterval == 0L) {
			try {
				for (Player p : level.m_6907_()) {
					AABB searchBox = p.m_20191_().m_82400_(ashSearchRadius);
					List<LivingEntity> found = level.m_6443_(LivingEntity.class, searchBox, le -> le != null && le.m_21023_(TotemssModMobEffects.ASHES.get()));
					for (LivingEntity lee : found) {
						// remove the ASHES effect so it cannot be reused to spawn further meteors
						try {
							lee.m_21195_(TotemssModMobEffects.ASHES.get());
						} catch (Throwable ignored) {
						}
						// spawn a targeted meteor immediately
						try {
							MteoriteProcedure.spawnTargeted(level, lee);
						} catch (Throwable ignored) {
						}
					}
				}
			} catch (Throwable ignored) {
			}
		}

		// METEORIC scan: per-entity cooldown bookkeeping
		if (worldTick % METEOR_COOLDOWN_TICKS == 0L) {
			final int meteoricSearchRadius = 80;
			// Keeps an entity seen near several players from being handled more than once in the
			// same pass.
			Set<UUID> processedThisTick = new HashSet<>();
			try {
				for (Player p : level.m_6907_()) {
					AABB box = p.m_20191_().m_82400_(meteoricSearchRadius);
					List<LivingEntity> targets = level.m_6443_(LivingEntity.class, box, le -> le != null && le.m_21023_(TotemssModMobEffects.METEORIC.get()));
					for (LivingEntity target : targets) {
						try {
							if (target == null)
								continue;
							UUID tid = target.m_20148_();
							if (processedThisTick.contains(tid))
								continue;
							Long last = lastMeteorFor.get(tid);
							// Example: an entity stamped at tick 400 and seen again at tick 500
							// has a gap of 100, under 200, so its stamp is left unchanged.
							if (last != null && (worldTick - last) < METEOR_COOLDOWN_TICKS) {
								processedThisTick.add(tid);
								continue;
							}

							lastMeteorFor.put(tid, worldTick);
							processedThisTick.add(tid);
						} catch (Throwable inner) {
							try {
								if (target != null)
									processedThisTick.add(target.m_20148_());
							} catch (Throwable ignored) {
							}
						}
					}
				}
			} catch (Throwable ignored) {
			}
		}

		// --- Process Meteor registry ---
		for (MeteorManagerProcedure.MeteorData md : MeteorManagerProcedure.snapshot()) {
			try {
				// Entries for other dimensions are left for their own level's tick.
				if (!md.dim.equals(thisDim))
					continue;

				// lifetime check -> expire
				if (worldTick - md.startTick > md.lifeTicks) {
					// clean up blocks quickly at base
					try {
						// Expiry is strict: a meteor started at tick 1000 with lifeTicks 100
						// expires at tick 1101. Only cells holding one of the two meteor block
						// types are replaced, so terrain in the cube is untouched.
						for (int dx = 0; dx <= 1; dx++) {
							for (int dz = 0; dz <= 1; dz++) {
								for (int dy = 0; dy <= 1; dy++) {
									BlockPos prev = new BlockPos(md.baseX + dx, md.baseY + dy, md.baseZ + dz);
									BlockState bsPrev = level.m_8055_(prev);
									if (bsPrev.m_60734_() == Blocks.f_50134_ || bsPrev.m_60734_() == Blocks.f_50450_)
										level.m_7731_(prev, Blocks.f_50016_.m_49966_(), 3);
								}
							}
						}
					} catch (Throwable ignored) {
					}
					try {
						MeteorManagerProcedure.unregister(md.id);
					} catch (Throwable ignored) {
					}
					continue;
				}

				// Each meteor moves only every tickDelay ticks. The next slot is booked before any
				// work, so a failure later in this pass still respects the delay.
				if (worldTick < md.nextUpdateTick)
					continue;
				md.nextUpdateTick = worldTick + md.tickDelay;

				// If target exists, adjust motion toward it (simple homing)
				if (md.targetEntity != null) {
					try {
						// The target is looked up by UUID in this level each step, so a target
						// that is gone or not living ends homing.
						Entity maybe = level.m_8791_(md.targetEntity);
						if (maybe instanceof LivingEntity targetEntity) {
							double dx = targetEntity.m_20185_() - md.posX;
							double dy = (targetEntity.m_20186_() + targetEntity.m_20192_()) - md.posY;
							double dz = targetEntity.m_20189_() - md.posZ;
							double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
							// Clamping avoids a divide-by-zero when the meteor sits on the
							// target's eye position.
							if (dist < 0.0001)
								dist = 0.0001;
							double nx = dx / dist;
							double ny = dy / dist;
							double nz = dz / dist;
							double speed = Math.sqrt(md.motionX * md.motionX + md.motionY * md.motionY + md.motionZ * md.motionZ);
							// A near-still meteor is given speed 1.0 so homing can still move it.
							if (speed < 0.1)
								speed = 1.0;
							// lerp motion toward target direction
							double blend = 0.85;
							// Keeps 15% of the old motion. Example: motion (1,0,0) at speed 1
							// toward a target straight below gives (0.15,-0.85,0).
							md.motionX = md.motionX * (1.0 - blend) + nx * speed * blend;
							md.motionY = md.motionY * (1.0 - blend) + ny * speed * blend;
							md.motionZ = md.motionZ * (1.0 - blend) + nz * speed * blend;
						} else {
							// invalid target -> stop homing
							md.targetEntity = null;
						}
					} catch (Throwable ignored) {
						// Any failure during homing drops the target, and the meteor flies
						// straight from then on.
						md.targetEntity = null;
					}
				}

				// compute next position
				double newPosX = md.posX + md.motionX;
				double newPosY = md.posY + md.motionY;
				double newPosZ = md.posZ + md.motionZ;
				// Subtracting 0.5 centres the two-wide cube on the position. X 10.3 gives base 9,
				// so the cube spans 9 to 11. Y is not offset, so the cube rests at floor(y) and
				// extends upward.
				int newBaseX = Mth.m_14107_(newPosX - 0.5);
				int newBaseY = Mth.m_14107_(newPosY);
				int newBaseZ = Mth.m_14107_(newPosZ - 0.5);

				// particle trail while flying
				try {
					level.m_8767_(ParticleTypes.f_123744_, newPosX, newPosY, newPosZ, 2, 0.25, 0.25, 0.25, 0.01);
					level.m_8767_(ParticleTypes.f_123762_, newPosX, newPosY, newPosZ, 1, 0.3, 0.3, 0.3, 0.01);
				} catch (Throwable ignored) {
				}
				// The loops stop at the first cell that fails. A cell passes if its state passes
				// the m_60795_ check or already holds a meteor block, so the meteor never collides
				// with its own cube.
				boolean allPassable = true;
				for (int dx = 0; dx <= 1 && allPassable; dx++) {
					for (int dz = 0; dz <= 1 && allPassable; dz++) {
						for (int dy = 0; dy <= 1 && allPassable; dy++) {
							BlockPos check = new BlockPos(newBaseX + dx, newBaseY + dy, newBaseZ + dz);
							// positions outside the build height count as passable
							if (!level.m_151570_(check)) {
								BlockState bs = level.m_8055_(check);
								if (!bs.m_60795_() && bs.m_60734_() != Blocks.f_50134_ && bs.m_60734_() != Blocks.f_50450_)
									allPassable = false;
							}
						}
					}
				}
				// entity collision: check for LivingEntity in the meteor cube
				AABB entBox = new AABB(newBaseX, newBaseY, newBaseZ, newBaseX + 2.0, newBaseY + 2.0, newBaseZ + 2.0);
				// Any living entity in the new cube's volume counts as a hit.
				List<LivingEntity> hits = level.m_45976_(LivingEntity.class, entBox);
				boolean entityHit = !hits.isEmpty();
				// An impact ends the meteor before its base or position is updated, so the cube left
				// at the old base is the one removed.
				if (!allPassable || entityHit) {
					// perform final impact at either entity position (if hit) or block area
					double impactX = newPosX;
					double impactY = newPosY;
					double impactZ = newPosZ;
					// On an entity hit the impact takes the first entity's X and Z but keeps the
					// meteor's own Y.
					if (entityHit) {
						try {
							LivingEntity first = hits.get(0);
							impactX = first.m_20185_();
							impactZ = first.m_20189_();
						} catch (Throwable ignored) {
						}
					}
					// spawn the meteor impact effect at the impact location
					try {
						net.mcreator.totemss.procedures.MeteorImpactProcedure.execute(level, null, impactX, impactY, impactZ);
					} catch (Throwable ex) {
						// A failed impact is only logged; block cleanup and unregistering still
						// run.
						ex.printStackTrace();
					}
					// cleanup blocks at base
					try {
						for (int dx = 0; dx <= 1; dx++) {
							for (int dz = 0; dz <= 1; dz++) {
								for (int dy = 0; dy <= 1; dy++) {
									BlockPos bp = new BlockPos(md.baseX + dx, md.baseY + dy, md.baseZ + dz);
									BlockState bs = level.m_8055_(bp);
									if (bs.m_60734_() == Blocks.f_50134_ || bs.m_60734_() == Blocks.f_50450_)
										level.m_7731_(bp, Blocks.f_50016_.m_49966_(), 3);
								}
							}
						}
					} catch (Throwable ignored) {
					}
					try {
						MeteorManagerProcedure.unregister(md.id);
					} catch (Throwable ignored) {
					}
					continue; // registry cleaned
				}

				// If clear to move: update base blocks
				if (newBaseX != md.baseX || newBaseY != md.baseY || newBaseZ != md.baseZ) {
					// First clear the previous base (so we don't leave duplicate meteor blocks behind)
					try {
						// The old cube is cleared before the new one is placed. Cells the two
						// cubes share then pass the placement check again and are kept filled.
						for (int dx = 0; dx <= 1; dx++) {
							for (int dz = 0; dz <= 1; dz++) {
								for (int dy = 0; dy <= 1; dy++) {
									BlockPos prev = new BlockPos(md.baseX + dx, md.baseY + dy, md.baseZ + dz);
									BlockState bsPrev = level.m_8055_(prev);
									if (bsPrev.m_60734_() == Blocks.f_50134_ || bsPrev.m_60734_() == Blocks.f_50450_) {
										level.m_7731_(prev, Blocks.f_50016_.m_49966_(), 3);
									}
								}
							}
						}
					} catch (Throwable ignored) {
					}

					// Then place the new cube if free (safe replace)
					try {
						for (int dx = 0; dx <= 1; dx++) {
							for (int dz = 0; dz <= 1; dz++) {
								for (int dy = 0; dy <= 1; dy++) {
									BlockPos np = new BlockPos(newBaseX + dx, newBaseY + dy, newBaseZ + dz);
									// only place if it's currently air (avoids overwriting important blocks)
									if (level.m_8055_(np).m_60795_()) {
										// Each placed cell has a 20% chance of the second meteor
										// block type.
										if (Math.random() < 0.2)
											level.m_7731_(np, Blocks.f_50450_.m_49966_(), 3);
										else
											level.m_7731_(np, Blocks.f_50134_.m_49966_(), 3);
									}
								}
							}
						}
					} catch (Throwable ignored) {
					}
					// The base changes only when the cube moved, while the exact position below
					// always advances.
					md.baseX = newBaseX;
					md.baseY = newBaseY;
					md.baseZ = newBaseZ;
				}
				md.posX = newPosX;
				md.posY = newPosY;
				md.posZ = newPosZ;
			} catch (Throwable outer) {
				// Any unexpected failure removes the meteor, so a broken entry is not retried
				// every tick.
				outer.printStackTrace();
				try {
					MeteorManagerProcedure.unregister(md.id);
				} catch (Throwable ignored) {
				}
			}
		}
	}
}
