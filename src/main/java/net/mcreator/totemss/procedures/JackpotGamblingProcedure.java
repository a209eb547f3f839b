/*
 * Plays a timed run of colored particle bursts on an entity once a flag in its persistent data
 * asks for it. A Forge handler runs on each tick of every living entity and passes its level and
 * the entity to the private execute, which also backs the public two-argument overload with a null
 * event. When the "JackpotGambling" boolean is true, it is reset to false and a chain of 22 bursts
 * starts: one at once, then 21 more, each queued from inside the previous one through
 * TotemssMod.queueServerWork with a delay argument of 3. Each step captures the same world and
 * entity and re-reads the entity's position when it runs.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JackpotGamblingProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The entity's own level becomes the world argument, so the bursts appear wherever the
		// entity currently is.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event object; it behaves exactly like the tick path.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only an explicit true starts the chain; a missing key or false leaves the entity
		// untouched.
		if (entity.getPersistentData().m_128471_("JackpotGambling") == true) {
			// The flag is cleared before anything is queued, and that is what limits one request
			// to one chain; if it stayed true, every following tick would start another 22-step
			// chain on top of the running ones.
			entity.getPersistentData().m_128379_("JackpotGambling", false);
			// Particles are centered at mid-height: Y plus half of m_20206_, so an entity at Y 64
			// with height 1.8 gets bursts at Y 64.9. The arguments are 45 particles, zero spread
			// on all three axes and speed 0.5.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_TORANGE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
			// Each step is queued only after the previous step has run, so the color order is
			// fixed by the nesting. With all delays at 3, the last burst is queued 21 steps deep,
			// 63 delay units after the first.
			TotemssMod.queueServerWork(3, () -> {
				// The ServerLevel check is repeated inside every step because the world is
				// captured by the lambda; if it is not a ServerLevel, the step spawns nothing but
				// still queues the next one, so the chain always runs to its end.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPTPR.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPT_PURPLE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JP_TBLUE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPTPR.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPT_PURPLE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_TORANGE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JP_TBLUE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPT_PURPLE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPTPR.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPT_PURPLE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_TORANGE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPT_PURPLE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
																			TotemssMod.queueServerWork(3, () -> {
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_TORANGE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
																				TotemssMod.queueServerWork(3, () -> {
																					if (world instanceof ServerLevel _level)
																						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JP_TBLUE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 45, 0, 0, 0, 0.5);
																					TotemssMod.queueServerWork(3, () -> {
																						// The last three steps taper the burst: the count
																						// drops 45, 35, 25, 15 and the speed drops 0.5, 0.4,
																						// 0.3, 0.2 across this step and the two after it.
																						if (world instanceof ServerLevel _level)
																							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JPTPR.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.4);
																						TotemssMod.queueServerWork(3, () -> {
																							if (world instanceof ServerLevel _level)
																								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.JP_TBLUE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 0.3);
																							TotemssMod.queueServerWork(3, () -> {
																								// The innermost step queues nothing, so the chain
																								// ends here.
																								if (world instanceof ServerLevel _level)
																									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_TORANGE.get()), entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2), entity.m_20189_(), 15, 0, 0, 0, 0.2);
																							});
																						});
																					});
																				});
																			});
																		});
																	});
																});
															});
														});
													});
												});
											});
										});
									});
								});
							});
						});
					});
				});
			});
		}
	}
}
