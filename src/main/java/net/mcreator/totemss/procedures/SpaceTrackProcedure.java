/*
 * Sets an entity's onspace flag shortly after a call and clears it once the entity is found on the
 * ground, or when the check chain runs out. The flag is set after 6 ticks. The first ground check
 * comes 8 ticks later, followed by up to four more checks 10 ticks apart, so one call keeps the
 * flag set at most from tick 6 to tick 54. Each write goes through the entity's player-variables
 * capability and is followed by syncPlayerVariables, so entities without that capability are not
 * touched.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SpaceTrackProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Delays nest because each task queues the next one: the flag is set at 6, and the checks
		// run at 14, 24, 34, 44 and 54.
		TotemssMod.queueServerWork(6, () -> {
			{
				// Each write has its own block so the name _setval can be reused and stays
				// effectively final for the lambda.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.onspace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			TotemssMod.queueServerWork(8, () -> {
				// A landing by the first check at tick 14 clears the flag and ends the chain
				// there.
				if (entity.m_20096_()) {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.onspace = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					// Still in the air, so wait 10 more ticks and check again; the same step
					// repeats twice more below.
					TotemssMod.queueServerWork(10, () -> {
						if (entity.m_20096_()) {
							{
								boolean _setval = false;
								entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.onspace = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						} else {
							TotemssMod.queueServerWork(10, () -> {
								if (entity.m_20096_()) {
									{
										boolean _setval = false;
										entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.onspace = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								} else {
									TotemssMod.queueServerWork(10, () -> {
										if (entity.m_20096_()) {
											{
												boolean _setval = false;
												entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.onspace = _setval;
													capability.syncPlayerVariables(entity);
												});
											}
										} else {
											TotemssMod.queueServerWork(10, () -> {
												// On landing here onspace is cleared and one more
												// check is queued 10 ticks later; still in the air,
												// the chain ends here and clears it too.
												if (entity.m_20096_()) {
													{
														boolean _setval = false;
														entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.onspace = _setval;
															capability.syncPlayerVariables(entity);
														});
													}
													// A final check 10 ticks after the landing clear;
													// both branches write false, so the flag ends
													// cleared whatever the result.
													TotemssMod.queueServerWork(10, () -> {
														if (entity.m_20096_()) {
															{
																boolean _setval = false;
																entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																	capability.onspace = _setval;
																	capability.syncPlayerVariables(entity);
																});
															}
														} else {
															{
																boolean _setval = false;
																entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																	capability.onspace = _setval;
																	capability.syncPlayerVariables(entity);
																});
															}
														}
													});
												} else {
													{
														// Still in the air at tick 54, the chain stops and
														// clears the flag anyway, so every path of one call
														// ends with onspace false.
														boolean _setval = false;
														entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.onspace = _setval;
															capability.syncPlayerVariables(entity);
														});
													}
												}
											});
										}
									});
								}
							});
						}
					});
				}
			});
		});
	}
}
