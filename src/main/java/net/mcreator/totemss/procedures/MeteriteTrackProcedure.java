package net.mcreator.totemss.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs on every living entity's tick; the Meteoric effect check keeps the work to entities that
 * carry it.
 */
@Mod.EventBusSubscriber
public class MeteriteTrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity livingEntity && livingEntity.m_21023_(TotemssModMobEffects.METEORIC.get())) {
			// Per-entity persistent flag: while set, further calls skip until it is
			// cleared again.
			CompoundTag _ents = entity.getPersistentData();
			// The flag is set before any work and cleared by the 200-tick job below, so a new
			// stand search or spawn happens at most about every 200 ticks per entity. Its game-time
			// stamp ends it too, should that job be lost to a logout or a restart.
			if (_ents.m_128471_("meteoric_disabled") && entity.m_9236_().m_46467_() < _ents.m_128454_("meteoric_disabled_until")) {
				return;
			}
			try {
				_ents.m_128379_("meteoric_disabled", true);
				_ents.m_128356_("meteoric_disabled_until", entity.m_9236_().m_46467_() + 200);
			} catch (Throwable ignored) {
			}
			if (world instanceof ServerLevel _level) {
				try {
					// Choose a position at least 15 blocks away from the target. Prefer candidates
					// at least 3 blocks
					// away from the previous spawn to avoid immediate repeats.
					double minDist = 15.0D;
					double maxDist = 50.0D;
					double sx = 0, sy = 0, sz = 0;
					boolean foundPos = false;
					double lastSx = Double.NaN, lastSz = Double.NaN;
					// read last spawn position if present
					if (entity.getPersistentData().m_128441_("meteoric_last_sx"))
						lastSx = entity.getPersistentData().m_128459_("meteoric_last_sx");
					if (entity.getPersistentData().m_128441_("meteoric_last_sz"))
						lastSz = entity.getPersistentData().m_128459_("meteoric_last_sz");
					double minSeparation = 3.0D; // prefer at least 3 blocks from last spawn
					int maxAttempts = 8;
					for (int attempt = 0; attempt < maxAttempts; attempt++) {
						double u = _level.m_213780_().m_188500_();
						// Square root of a uniform value between minDist² and maxDist² spreads
						// points evenly over the ring's area, e.g. u=0 gives r=15 and u=1 gives
						// r=50.
						double r = Math.sqrt(u * (maxDist * maxDist - minDist * minDist) + minDist * minDist);
						double angle = _level.m_213780_().m_188500_() * Math.PI * 2.0D;
						double candSx = entity.m_20185_() + Math.cos(angle) * r;
						double candSz = entity.m_20189_() + Math.sin(angle) * r;
						// Height is 15 to 25 blocks above the entity.
						double candSy = entity.m_20186_() + 15.0D + _level.m_213780_().m_188500_() * 10.0D;
						// accept if no previous record or distance from previous exceeds
						// minSeparation
						if (Double.isNaN(lastSx) || Double.isNaN(lastSz)) {
							sx = candSx;
							sz = candSz;
							sy = candSy;
							foundPos = true;
							break;
						}
						double dx = candSx - lastSx;
						double dz = candSz - lastSz;
						// Squared distances are compared to avoid a root; 3 blocks means dx²+dz² ≥
						// 9.
						if ((dx * dx + dz * dz) >= (minSeparation * minSeparation)) {
							sx = candSx;
							sz = candSz;
							sy = candSy;
							foundPos = true;
							break;
						}
					}
					// After 8 failed tries the separation rule is dropped, so a position is always
					// chosen.
					if (!foundPos) {
						// fallback: take a fresh random position regardless of separation
						double u = _level.m_213780_().m_188500_();
						double r = Math.sqrt(u * (maxDist * maxDist - minDist * minDist) + minDist * minDist);
						double angle = _level.m_213780_().m_188500_() * Math.PI * 2.0D;
						sx = entity.m_20185_() + Math.cos(angle) * r;
						sz = entity.m_20189_() + Math.sin(angle) * r;
						sy = entity.m_20186_() + 15.0D + _level.m_213780_().m_188500_() * 10.0D;
					}
					// record last spawn position for next checks
					try {
						entity.getPersistentData().m_128347_("meteoric_last_sx", sx);
						entity.getPersistentData().m_128347_("meteoric_last_sz", sz);
					} catch (Throwable ignored) {
					}
					// Tag derived from the entity's UUID, stored on the stand so it can be found
					// again.
					final String uuidTag = "mtgt_" + entity.m_20148_().toString().replace("-", "_");
					// The search box spans 55 blocks sideways plus 10 below to 40 above, enough to
					// cover any stand spawned 15–50 blocks out and 15–25 blocks up.
					final double checkRadius = maxDist + 5.0D;
					AABB existingBox = new AABB(entity.m_20185_() - checkRadius, entity.m_20186_() - 10.0D, entity.m_20189_() - checkRadius, entity.m_20185_() + checkRadius, entity.m_20186_() + 40.0D,
							entity.m_20189_() + checkRadius);
					java.util.List<ArmorStand> already = _level.m_6443_(ArmorStand.class, existingBox, s -> {
						try {
							CompoundTag t = s.getPersistentData();
							return ((t != null) && uuidTag.equals(t.m_128461_("mtgt_uuid")));
						} catch (Throwable ex) {
							return false;
						}
					});
					// At most one unlaunched stand per entity is launched per pass; already
					// launched stands are left alone, so no new stand is spawned while any tagged
					// stand is nearby.
					if (!already.isEmpty()) {
						// one exists: if not launched yet, launch it via
						// MteoriteProcedure.spawnTargeted
						boolean launchedOne = false;
						for (ArmorStand s : already) {
							try {
								// The launched flag is set before spawnTargeted so a failing
								// launch is not retried on this stand.
								if (!s.getPersistentData().m_128471_("meteor_launched")) {
									s.getPersistentData().m_128379_("meteor_launched", true);
									// call MteoriteProcedure.spawnTargeted directly
									try {
										net.mcreator.totemss.procedures.MteoriteProcedure.spawnTargeted(_level, s);
									} catch (Throwable t) {
										t.printStackTrace();
									}
									launchedOne = true;
									break;
								}
							} catch (Throwable t) {
								t.printStackTrace();
							}
						}
					} else {
						// -- spawn and tag a new ArmorStand, then launch it immediately
						ArmorStand entityToSpawn = null;
						Entity ent = null;
						// Try to create an ArmorStand via its level constructor first
						try {
							entityToSpawn = new ArmorStand(_level, sx, sy, sz);
						} catch (Throwable ignored) {
						}
						if (entityToSpawn == null) {
							try {
								// Fallback creation through the entity type, positioned
								// afterwards.
								ent = EntityType.f_20529_.m_20615_(_level);
								if (ent instanceof ArmorStand) {
									entityToSpawn = (ArmorStand) ent;
									entityToSpawn.m_6034_(sx, sy, sz);
								}
							} catch (Throwable ex) {
								ex.printStackTrace();
							}
						}
						boolean spawned = false;
						if (entityToSpawn != null) {
							try {
								// Random yaw, invisible, with gravity and invulnerable.
								entityToSpawn.m_146922_((float) (_level.m_213780_().m_188500_() * 360.0D));
								entityToSpawn.m_6842_(true);
								entityToSpawn.m_20242_(false);
								entityToSpawn.m_20331_(true);
								try {
									net.minecraft.nbt.CompoundTag standData = entityToSpawn.getPersistentData();
									// The tag must be written before the stand is added so the
									// search above and the removal job can find it.
									if (standData != null)
										standData.m_128359_("mtgt_uuid", uuidTag);
								} catch (Throwable ex) {
									ex.printStackTrace();
								}
								// Attempt to add it to the world
								try {
									_level.m_7967_(entityToSpawn);
								} catch (Throwable ex) {
									ex.printStackTrace();
								}
								try {
									// The spawned result is only recorded, and the stand is
									// launched whatever it is.
									if (_level.m_8791_(entityToSpawn.m_20148_()) != null) {
										spawned = true;
									}
								} catch (Throwable ignored) {
								}
								// mark it as launched so the spawnTargeted logic won't try to create another
								try {
									if (!entityToSpawn.getPersistentData().m_128471_("meteor_launched")) {
										entityToSpawn.getPersistentData().m_128379_("meteor_launched", true);
										net.mcreator.totemss.procedures.MteoriteProcedure.spawnTargeted(_level, entityToSpawn);
									}
								} catch (Throwable t) {
									t.printStackTrace();
								}
								// schedule removal after 20 seconds using the server tick queue
								try {
									final double centerX = sx;
									final double centerY = sy;
									final double centerZ = sz;
									// Removal after 400 ticks looks only within 5 blocks sideways
									// and 30 vertically of the spawn point, so a stand moved
									// farther is not discarded.
									TotemssMod.queueServerWork(400, () -> {
										try {
											// find stands near spawn location with our uuid and remove them
											AABB remBox = new AABB(centerX - 5.0D, centerY - 30.0D, centerZ - 5.0D, centerX + 5.0D, centerY + 30.0D, centerZ + 5.0D);
											java.util.List<ArmorStand> toRemove = _level.m_6443_(ArmorStand.class, remBox, s -> {
												try {
													CompoundTag t = s.getPersistentData();
													return t != null && uuidTag.equals(t.m_128461_("mtgt_uuid"));
												} catch (Throwable ex) {
													return false;
												}
											});
											for (ArmorStand s : toRemove) {
												try {
													s.m_142687_(Entity.RemovalReason.DISCARDED);
												} catch (Throwable ignored) {
													try {
														s.m_146870_();
													} catch (Throwable ignored2) {
													}
												}
											}
										} catch (Throwable rem) {
											rem.printStackTrace();
										}
									});
								} catch (Throwable schedEx) {
									schedEx.printStackTrace();
								}
							} catch (Throwable ex) {
								ex.printStackTrace();
							}
						}
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			// Re-enable after 200 ticks
			try {
				// Runs even if the server-side block failed or the world was not a ServerLevel, so
				// the flag is always cleared again.
				TotemssMod.queueServerWork(200, () -> {
					try {
						entity.getPersistentData().m_128379_("meteoric_disabled", false);
					} catch (Throwable ignored) {
					}
				});
			} catch (Throwable ignored) {
			}
		}
	}
}
