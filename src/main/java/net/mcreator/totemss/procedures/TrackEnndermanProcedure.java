package net.mcreator.totemss.procedures;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TrackEnndermanProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Runs every tick for every living entity, on both client and server; the non-client check
		// in execute limits the work to the server.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	// helper: approximate standing bbox check (width 0.6, height 1.8)
	private static boolean isPositionSafe(Level world, double x, double y, double z) {
		double halfWidth = 0.3D;
		double height = 1.8D;
		// The box starts at the feet (y) and is 0.6 wide and 1.8 tall, centred on x,z.
		AABB aabb = new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + height, z + halfWidth);
		// true when no block collides with the box
		return world.m_45772_(aabb);
	}

	// find a safe Y near desiredY at column (x,z). Search above desiredY first, then below down to caveMinY, finally upward from surfaceY.
	private static double findSafeYAround(Level world, double x, double z, double desiredY, int surfaceY, int caveMinY) {
		// All three searches test the block column centre (ix+0.5, iz+0.5), while the caller still
		// teleports to the raw x,z, so the spot that was checked and the spot actually used can
		// differ by up to half a block.
		int baseY = (int) Math.floor(desiredY);
		int ix = (int) Math.floor(x);
		int iz = (int) Math.floor(z);

		// search a window above desired Y first
		for (int dy = 0; dy <= 32; dy++) {
			int y = baseY + dy;
			// The upward pass skips heights below caveMinY but keeps scanning up to 32 blocks
			// above baseY.
			if (y < caveMinY) continue;
			if (isPositionSafe(world, ix + 0.5D, y, iz + 0.5D)) {
				// A free box at integer y is returned as y+0.5, so the entity ends half a block
				// above the checked feet height.
				return y + 0.5D;
			}
		}
		// search below but not below cave bottom
		for (int dy = 1; dy <= 32; dy++) {
			int y = baseY - dy;
			if (y < caveMinY) break;
			if (isPositionSafe(world, ix + 0.5D, y, iz + 0.5D)) {
				return y + 0.5D;
			}
		}
		// fallback: search upward from surfaceY
		for (int dy = 0; dy <= 32; dy++) {
			int y = surfaceY + dy;
			if (isPositionSafe(world, ix + 0.5D, y, iz + 0.5D)) {
				return y + 0.5D;
			}
		}
		// last fallback: keep desiredY (it'll just be placed there)
		return desiredY;
	}

	// Teleport entity to (x, desiredY, z), adjusting Y to a free spot when one is found.
	// Returns the final chosen Y for the entity.
	private static double teleportEntitySafely(Level world, Entity ent, double x, double desiredY, double z, int caveMinY, int surfaceY) {
		double safeY = findSafeYAround(world, x, z, desiredY, surfaceY, caveMinY);

		ent.m_6021_(x, safeY, z);
		if (ent instanceof ServerPlayer sp) {
			// player: also sync position and rotation to the client
			sp.f_8906_.m_9774_(x, safeY, z, ent.m_146908_(), ent.m_146909_());
		}
		return safeY;
	}

	private static void execute(@Nullable LivingEvent.LivingTickEvent event, LevelAccessor levelAccessor, Entity entity) {
		if (entity == null)
			return;
		if (levelAccessor instanceof Level world) {
			if (!world.m_5776_()) {

				// Start grace teleport effect if flag present
				if (entity.getPersistentData().m_128471_("EndermanGrace")) {
					entity.getPersistentData().m_128473_("EndermanGrace");
					entity.getPersistentData().m_128347_("teleportIntervalTicks", 2); // every 2 ticks
					entity.getPersistentData().m_128347_("teleportTotalRuns", 30); // runs
					if (!entity.getPersistentData().m_128441_("teleportRadius"))
						entity.getPersistentData().m_128347_("teleportRadius", 8.0D); // default radius
					entity.getPersistentData().m_128379_("EndermanTeleportActive", true);
					entity.getPersistentData().m_128347_("teleportTimer", 0.0D);
					entity.getPersistentData().m_128347_("teleportRunsDone", 0.0D);
					// clear any previous target UUID (will store when found)
					entity.getPersistentData().m_128473_("EndermanTargetUUID");
				}

				if (entity.getPersistentData().m_128471_("EndermanTeleportActive")) {
					// The interval is clamped to at least 1 so the timer comparison below always
					// fires eventually.
					int interval = (int) Math.max(1, entity.getPersistentData().m_128459_("teleportIntervalTicks"));
					int runsDone = (int) entity.getPersistentData().m_128459_("teleportRunsDone");
					int runsTotal = (int) entity.getPersistentData().m_128459_("teleportTotalRuns");
					double radius = entity.getPersistentData().m_128459_("teleportRadius");

					// timer increments each server tick (this handler runs each entity tick)
					int timer = (int) (entity.getPersistentData().m_128459_("teleportTimer") + 1);
					entity.getPersistentData().m_128347_("teleportTimer", timer);

					if (timer >= interval) {
						// do teleport
						RandomSource rand = RandomSource.m_216327_();
						// choose random angle and distance
						double angle = rand.m_188500_() * Math.PI * 2.0D;
						double dist = rand.m_188500_() * radius;
						double dx = Math.cos(angle) * dist;
						double dz = Math.sin(angle) * dist;
						double rawX = entity.m_20185_() + dx;
						double rawZ = entity.m_20189_() + dz;

						// find surface Y near new XZ (approx)
						int ix = (int) Math.floor(rawX);
						int iz = (int) Math.floor(rawZ);
						int surfaceY = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ix, iz);
						// The cave floor is kept at least y=5 and at most 32 blocks below the
						// surface. For example, surfaceY 70 gives caveMinY 38.
						int caveMinY = Math.max(5, surfaceY - 32);

						// choose between surface or underground (70% surface, 30% cave deep area)
						double desiredY;
						if (rand.m_188500_() < 0.7D) {
							desiredY = (double) surfaceY + 0.5D;
						} else {
							int minY = caveMinY;
							// maxY is never below minY, so the branch below always runs. With
							// surface 70 and a cave floor of 38, caveY lies in 38..68.
							int maxY = Math.max(minY, surfaceY - 2);
							if (maxY >= minY) {
								int caveY = minY + rand.m_188503_(maxY - minY + 1);
								desiredY = (double) caveY + 0.5D;
							} else {
								desiredY = (double) surfaceY + 0.5D;
							}
						}

						// teleport safely (will adjust Y if collision)
						teleportEntitySafely(world, entity, rawX, desiredY, rawZ, caveMinY, surfaceY);

						// particles at teleported position
						double px = entity.m_20185_();
						double py = entity.m_20186_();
						double pz = entity.m_20189_();
						if (world instanceof ServerLevel _level) {
							_level.m_8767_(ParticleTypes.f_123760_, px, py, pz, 40, 0.5D, 0.5D, 0.5D, 0.05D);
							world.m_6263_(null, px, py, pz, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
						}

						// FIRST TELEPORT: after the first teleport, check around teleport point for a target and remember it
						if (runsDone == 0) {
							AABB box = new AABB(px - radius, py - 2.0D, pz - radius, px + radius, py + 2.0D, pz + radius);
							List<Entity> found = world.m_6443_(Entity.class, box, e -> e != entity && e instanceof LivingEntity);
							if (!found.isEmpty()) {
								// choose nearest
								Entity nearest = null;
								double bestDist = Double.MAX_VALUE;
								for (Entity e : found) {
									double d2 = e.m_20275_(px, py, pz);
									if (d2 < bestDist) {
										bestDist = d2;
										nearest = e;
									}
								}
								if (nearest != null) {
									UUID uid = nearest.m_20148_();
									entity.getPersistentData().m_128359_("EndermanTargetUUID", uid.toString());
									// store last seen position
									entity.getPersistentData().m_128347_("EndermanTargetX", nearest.m_20185_());
									entity.getPersistentData().m_128347_("EndermanTargetY", nearest.m_20186_());
									entity.getPersistentData().m_128347_("EndermanTargetZ", nearest.m_20189_());
								}
							}
						}

						// increment run counter and reset timer
						runsDone++;
						entity.getPersistentData().m_128347_("teleportRunsDone", runsDone);
						entity.getPersistentData().m_128347_("teleportTimer", 0.0D);

						// HALFWAY TELEPORT on halfway through: teleport near stored target and mark
						int half = runsTotal / 2;
						if (runsDone == half) {
							// only do if we have a target
							if (entity.getPersistentData().m_128441_("EndermanTargetUUID")) {
								try {
									UUID targetUuid = UUID.fromString(entity.getPersistentData().m_128461_("EndermanTargetUUID"));
									// search a larger box around the enderman (max(8, radius*1.5)) to find the target entity
									double searchRadius = Math.max(8.0D, radius * 1.5D);
									AABB searchBox = new AABB(entity.m_20185_() - searchRadius, entity.m_20186_() - 4.0D, entity.m_20189_() - searchRadius,
											entity.m_20185_() + searchRadius, entity.m_20186_() + 4.0D, entity.m_20189_() + searchRadius);
									Entity target = null;
									// The target must lie within the search box around the
									// enderman's current position; if it has moved farther away,
									// the strike is skipped.
									List<Entity> candidates = world.m_6443_(Entity.class, searchBox, ent -> ent.m_20148_().equals(targetUuid));
									if (!candidates.isEmpty()) target = candidates.get(0);

									if (target != null && target instanceof LivingEntity tl) {
										// pick a spot near the target (random angle, small offset)
										double offsetAngle = RandomSource.m_216327_().m_188500_() * Math.PI * 2.0D;
										double offsetDistance = 1.5D;
										double tx = tl.m_20185_() + Math.cos(offsetAngle) * offsetDistance;
										double tz = tl.m_20189_() + Math.sin(offsetAngle) * offsetDistance;

										// find surface / desired Y near target
										int tix = (int) Math.floor(tx);
										int tiz = (int) Math.floor(tz);
										int tsurfaceY = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tix, tiz);
										int tcaveMinY = Math.max(5, tsurfaceY - 32);
										double tdesiredY = (double) tsurfaceY + 0.5D;

										// teleport enderman near target safely
										teleportEntitySafely(world, entity, tx, tdesiredY, tz, tcaveMinY, tsurfaceY);

										// larger particle burst at the target
										if (world instanceof ServerLevel _level2) {
											_level2.m_8767_(ParticleTypes.f_123760_, tl.m_20185_(), tl.m_20186_() + 0.5D, tl.m_20189_(), 60, 0.7D, 0.7D, 0.7D, 0.08D);
											world.m_6263_(null, tl.m_20185_(), tl.m_20186_(), tl.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
										}

										// damage target: 50 damage
										tl.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
												.m_246971_(DamageTypes.f_268433_)), 50.0f);

										// apply effects: IMPACTADO (no particles)
										tl.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 40, 0, false, false));
										// ADAMAGE
										if (!tl.m_9236_().m_5776_())
											tl.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 40, 0, false, false));

										// horizontal blast away from enderman and slight upward kick
										double kx = tl.m_20185_() - entity.m_20185_();
										double kz = tl.m_20189_() - entity.m_20189_();
										double norm = Math.sqrt(kx * kx + kz * kz);
										// When the target stands almost exactly on the enderman, a
										// random horizontal direction is used to avoid dividing by
										// zero.
										if (norm < 0.0001D) {
											double fallbackAngle = RandomSource.m_216327_().m_188500_() * Math.PI * 2.0D;
											kx = Math.cos(fallbackAngle);
											kz = Math.sin(fallbackAngle);
											norm = 1.0D;
										}
										double pushStrength = 10.0D; // enough to fling them
										double pxk = (kx / norm) * pushStrength;
										double pzk = (kz / norm) * pushStrength;
										// This adds to the existing motion; the next line then
										// raises vertical speed to at least 0.6 without lowering a
										// larger value.
										target.m_5997_(pxk, 0.6D, pzk); // push away with a small lift
										// keep at least 0.6 upward velocity
										target.m_20334_(target.m_20184_().f_82479_, Math.max(target.m_20184_().f_82480_, 0.6D), target.m_20184_().f_82481_);
									}
								} catch (Exception ex) {
									// ignore errors such as an invalid stored UUID
								}
							}
						}
					}

					// finish condition
					if (runsDone >= runsTotal) {
						entity.getPersistentData().m_128379_("EndermanTeleportActive", false);
						// cleanup
						entity.getPersistentData().m_128473_("teleportTimer");
						entity.getPersistentData().m_128473_("teleportRunsDone");
						entity.getPersistentData().m_128473_("EndermanTargetUUID");
						entity.getPersistentData().m_128473_("EndermanTargetX");
						entity.getPersistentData().m_128473_("EndermanTargetY");
						entity.getPersistentData().m_128473_("EndermanTargetZ");
					}
				}
			}
		}
	}
}
