/*
 * Runs on every living entity's tick and acts only when the entity's persistent data reports
 * "putwater" as true. In that case it plays the "ambient.underwater.enter" sound, writes false
 * under that key, and scans the column beneath the entity's position for the first cell whose
 * block is not Blocks.f_50016_. The cell just above that one is written with f_49990_. When the
 * cell directly beneath the entity already differs, the entity's own cell is used instead, and
 * only if that cell matches. Each such write is paired with a task queued through
 * TotemssMod.queueServerWork with a delay of 20, which writes f_50016_ back into the same cell.
 * The event handler and the public overload both feed into one private execute, and the scan
 * reaches at most 51 cells down.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class TrackProcedure {
	/**
	 * Called once per living entity per tick, on whichever logical side is ticking that entity.
	 * The flag check further down is therefore the only thing that keeps the sound and block
	 * writes from happening on every tick.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The level and all three coordinates are taken from the ticking entity itself. In this
		// path the scan is always centred on the entity's current position, in the level that
		// entity is in.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Lets code that has no event run the same procedure. The position passed here need not be the
	 * entity's own: x, y and z decide every cell and the sound location, while the entity only
	 * supplies the "putwater" entry.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Every cell below is built with BlockPos.m_274561_ from x, y minus an offset, and z. Only y
	 * is offset, so x and z stay fixed and the whole scan covers a single vertical column.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any sound, flag change or block write takes place.
		if (entity == null)
			return;
		// Every later step sits inside this test. On ticks where the entry does not read true,
		// this read is the only work done.
		if (entity.getPersistentData().m_128471_("putwater")) {
			// The sound is played only when the accessor is a full Level. Other LevelAccessor
			// implementations skip the sound but still go on to the flag write and the column
			// scan.
			if (world instanceof Level _level) {
				// m_5776_ chooses between two sound calls. When it is false, m_5594_ is used with
				// a null first argument and a block position. When it is true, m_7785_ is used
				// with the raw double coordinates and a trailing false. Both fetch the same id
				// from ForgeRegistries.SOUND_EVENTS, and a ResourceLocation written without a
				// namespace resolves under "minecraft".
				if (!_level.m_5776_())
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.underwater.enter")), SoundSource.NEUTRAL, 1, 1);
				else
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.underwater.enter")), SoundSource.NEUTRAL, 1, 1, false);
			}
			// False is written under "putwater" before any block is examined. The flag is
			// therefore used up even when the scan below writes nothing, and later ticks stop at
			// the test above until the entry is set true again.
			entity.getPersistentData().m_128379_("putwater", false);
			// Scan down for the first non-air block and put water briefly in the air block just above it
			if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() == Blocks.f_50016_) {
				// Reached only when y-1 matched. If y-2 differs, the else far below writes at y-1,
				// the cell directly beneath the entity.
				if (world.m_8055_(BlockPos.m_274561_(x, y - 2, z)).m_60734_() == Blocks.f_50016_) {
					// With y-1 and y-2 matching and y-3 differing, the write lands at y-2. Every
					// deeper level repeats this rule, shifted one cell further down.
					if (world.m_8055_(BlockPos.m_274561_(x, y - 3, z)).m_60734_() == Blocks.f_50016_) {
						if (world.m_8055_(BlockPos.m_274561_(x, y - 4, z)).m_60734_() == Blocks.f_50016_) {
							// Example: an entity at y=100 over a drop where 99 down to 96 match
							// and 95 differs. This test, for y-5, fails, and its else writes at
							// 96.
							if (world.m_8055_(BlockPos.m_274561_(x, y - 5, z)).m_60734_() == Blocks.f_50016_) {
								if (world.m_8055_(BlockPos.m_274561_(x, y - 6, z)).m_60734_() == Blocks.f_50016_) {
									if (world.m_8055_(BlockPos.m_274561_(x, y - 7, z)).m_60734_() == Blocks.f_50016_) {
										// The chain stops at the first mismatch, so a column whose
										// first differing cell is at depth k costs exactly k block
										// lookups. Reaching this test means seven lookups have
										// already matched.
										if (world.m_8055_(BlockPos.m_274561_(x, y - 8, z)).m_60734_() == Blocks.f_50016_) {
											if (world.m_8055_(BlockPos.m_274561_(x, y - 9, z)).m_60734_() == Blocks.f_50016_) {
												if (world.m_8055_(BlockPos.m_274561_(x, y - 10, z)).m_60734_() == Blocks.f_50016_) {
													if (world.m_8055_(BlockPos.m_274561_(x, y - 11, z)).m_60734_() == Blocks.f_50016_) {
														if (world.m_8055_(BlockPos.m_274561_(x, y - 12, z)).m_60734_() == Blocks.f_50016_) {
															// Only the single column at the entity's x and z is
															// examined. A differing block in any neighbouring
															// column has no effect on where the write lands.
															if (world.m_8055_(BlockPos.m_274561_(x, y - 13, z)).m_60734_() == Blocks.f_50016_) {
																if (world.m_8055_(BlockPos.m_274561_(x, y - 14, z)).m_60734_() == Blocks.f_50016_) {
																	if (world.m_8055_(BlockPos.m_274561_(x, y - 15, z)).m_60734_() == Blocks.f_50016_) {
																		if (world.m_8055_(BlockPos.m_274561_(x, y - 16, z)).m_60734_() == Blocks.f_50016_) {
																			if (world.m_8055_(BlockPos.m_274561_(x, y - 17, z)).m_60734_() == Blocks.f_50016_) {
																				// Offsets are subtracted from the double y before
																				// the position is built. An entity at y=70.5 is
																				// therefore tested here at 52.5, with no rounding
																				// done beforehand by this method.
																				if (world.m_8055_(BlockPos.m_274561_(x, y - 18, z)).m_60734_() == Blocks.f_50016_) {
																					if (world.m_8055_(BlockPos.m_274561_(x, y - 19, z)).m_60734_() == Blocks.f_50016_) {
																						if (world.m_8055_(BlockPos.m_274561_(x, y - 20, z)).m_60734_() == Blocks.f_50016_) {
																							if (world.m_8055_(BlockPos.m_274561_(x, y - 21, z)).m_60734_() == Blocks.f_50016_) {
																								if (world.m_8055_(BlockPos.m_274561_(x, y - 22, z)).m_60734_() == Blocks.f_50016_) {
																									if (world.m_8055_(BlockPos.m_274561_(x, y - 23, z)).m_60734_() == Blocks.f_50016_) {
																										if (world.m_8055_(BlockPos.m_274561_(x, y - 24, z)).m_60734_() == Blocks.f_50016_) {
																											if (world.m_8055_(BlockPos.m_274561_(x, y - 25, z)).m_60734_() == Blocks.f_50016_) {
																												if (world.m_8055_(BlockPos.m_274561_(x, y - 26, z)).m_60734_() == Blocks.f_50016_) {
																													if (world.m_8055_(BlockPos.m_274561_(x, y - 27, z)).m_60734_() == Blocks.f_50016_) {
																														// Each level here has the same shape: one lookup,
																														// then an else that writes f_49990_ one cell above
																														// the tested cell and queues the matching reset.
																														if (world.m_8055_(BlockPos.m_274561_(x, y - 28, z)).m_60734_() == Blocks.f_50016_) {
																															if (world.m_8055_(BlockPos.m_274561_(x, y - 29, z)).m_60734_() == Blocks.f_50016_) {
																																if (world.m_8055_(BlockPos.m_274561_(x, y - 30, z)).m_60734_() == Blocks.f_50016_) {
																																	if (world.m_8055_(BlockPos.m_274561_(x, y - 31, z)).m_60734_() == Blocks.f_50016_) {
																																		if (world.m_8055_(BlockPos.m_274561_(x, y - 32, z)).m_60734_() == Blocks.f_50016_) {
																																			if (world.m_8055_(BlockPos.m_274561_(x, y - 33, z)).m_60734_() == Blocks.f_50016_) {
																																				if (world.m_8055_(BlockPos.m_274561_(x, y - 34, z)).m_60734_() == Blocks.f_50016_) {
																																					if (world.m_8055_(BlockPos.m_274561_(x, y - 35, z)).m_60734_() == Blocks.f_50016_) {
																																						if (world.m_8055_(BlockPos.m_274561_(x, y - 36, z)).m_60734_() == Blocks.f_50016_) {
																																							if (world.m_8055_(BlockPos.m_274561_(x, y - 37, z)).m_60734_() == Blocks.f_50016_) {
																																								if (world.m_8055_(BlockPos.m_274561_(x, y - 38, z)).m_60734_() == Blocks.f_50016_) {
																																									if (world.m_8055_(BlockPos.m_274561_(x, y - 39, z)).m_60734_() == Blocks.f_50016_) {
																																										if (world.m_8055_(BlockPos.m_274561_(x, y - 40, z)).m_60734_() == Blocks.f_50016_) {
																																											if (world.m_8055_(BlockPos.m_274561_(x, y - 41, z)).m_60734_() == Blocks.f_50016_) {
																																												if (world.m_8055_(BlockPos.m_274561_(x, y - 42, z)).m_60734_() == Blocks.f_50016_) {
																																													if (world.m_8055_(BlockPos.m_274561_(x, y - 43, z)).m_60734_() == Blocks.f_50016_) {
																																														if (world.m_8055_(BlockPos.m_274561_(x, y - 44, z)).m_60734_() == Blocks.f_50016_) {
																																															if (world.m_8055_(BlockPos.m_274561_(x, y - 45, z)).m_60734_() == Blocks.f_50016_) {
																																																if (world.m_8055_(BlockPos.m_274561_(x, y - 46, z)).m_60734_() == Blocks.f_50016_) {
																																																	if (world.m_8055_(BlockPos.m_274561_(x, y - 47, z)).m_60734_() == Blocks.f_50016_) {
																																																		if (world.m_8055_(BlockPos.m_274561_(x, y - 48, z)).m_60734_() == Blocks.f_50016_) {
																																																			if (world.m_8055_(BlockPos.m_274561_(x, y - 49, z)).m_60734_() == Blocks.f_50016_) {
																																																				// This is the deepest test whose failure still
																																																				// produces a write and a reset. If y-50 differs, the
																																																				// else attached here writes at y-49.
																																																				if (world.m_8055_(BlockPos.m_274561_(x, y - 50, z)).m_60734_() == Blocks.f_50016_) {
																																																					// When every cell from y-1 through y-51 matches, the
																																																					// column is treated as too deep. The branch below writes
																																																					// f_50016_ at y-50, which already holds it, and
																																																					// queues no reset.
																																																					if (world.m_8055_(BlockPos.m_274561_(x, y - 51, z)).m_60734_() == Blocks.f_50016_) {
																																																						world.m_7731_(BlockPos.m_274561_(x, y - 50, z), Blocks.f_50016_.m_49966_(), 3);
																																																					} else {
																																																						// Reached when y-1 through y-50 all match and y-51
																																																						// differs. The write goes to y-50, which is the
																																																						// lowest cell, 50 below y, that this method can ever
																																																						// change.
																																																						world.m_7731_(BlockPos.m_274561_(x, y - 50, z), Blocks.f_49990_.m_49966_(), 3);
																																																						// Every write of f_49990_ is paired with a task
																																																						// queued with a delay argument of 20, which writes
																																																						// f_50016_ back into the same cell. The lambda
																																																						// captures world, x, y and z, so it rebuilds the
																																																						// original position when it runs, even if the entity
																																																						// has moved by then.
																																																						TotemssMod.queueServerWork(20, () -> {
																																																							// The reset writes f_50016_ without checking the
																																																							// cell first. Whatever the cell holds when the task
																																																							// runs, including anything placed there in the
																																																							// meantime, is replaced.
																																																							world.m_7731_(BlockPos.m_274561_(x, y - 50, z), Blocks.f_50016_.m_49966_(), 3);
																																																						});
																																																					}
																																																				} else {
																																																					// Case where y-50 is the first differing cell.
																																																					// Example: an entity at y=80, with 79 down to 31
																																																					// matching and 30 differing, gets the write at 31.
																																																					world.m_7731_(BlockPos.m_274561_(x, y - 49, z), Blocks.f_49990_.m_49966_(), 3);
																																																					// If the flag is set true again before this task
																																																					// runs, a later tick can make another write and
																																																					// queue another task. Each task resets only the
																																																					// position it captured.
																																																					TotemssMod.queueServerWork(20, () -> {
																																																						world.m_7731_(BlockPos.m_274561_(x, y - 49, z), Blocks.f_50016_.m_49966_(), 3);
																																																					});
																																																				}
																																																			} else {
																																																				// Example for depth 48: an entity at y=60 with 59
																																																				// down to 12 matching and 11 differing gets the
																																																				// write at 12.
																																																				world.m_7731_(BlockPos.m_274561_(x, y - 48, z), Blocks.f_49990_.m_49966_(), 3);
																																																				TotemssMod.queueServerWork(20, () -> {
																																																					world.m_7731_(BlockPos.m_274561_(x, y - 48, z), Blocks.f_50016_.m_49966_(), 3);
																																																				});
																																																			}
																																																		} else {
																																																			world.m_7731_(BlockPos.m_274561_(x, y - 47, z), Blocks.f_49990_.m_49966_(), 3);
																																																			TotemssMod.queueServerWork(20, () -> {
																																																				world.m_7731_(BlockPos.m_274561_(x, y - 47, z), Blocks.f_50016_.m_49966_(), 3);
																																																			});
																																																		}
																																																	} else {
																																																		world.m_7731_(BlockPos.m_274561_(x, y - 46, z), Blocks.f_49990_.m_49966_(), 3);
																																																		TotemssMod.queueServerWork(20, () -> {
																																																			world.m_7731_(BlockPos.m_274561_(x, y - 46, z), Blocks.f_50016_.m_49966_(), 3);
																																																		});
																																																	}
																																																} else {
																																																	world.m_7731_(BlockPos.m_274561_(x, y - 45, z), Blocks.f_49990_.m_49966_(), 3);
																																																	TotemssMod.queueServerWork(20, () -> {
																																																		world.m_7731_(BlockPos.m_274561_(x, y - 45, z), Blocks.f_50016_.m_49966_(), 3);
																																																	});
																																																}
																																															} else {
																																																world.m_7731_(BlockPos.m_274561_(x, y - 44, z), Blocks.f_49990_.m_49966_(), 3);
																																																TotemssMod.queueServerWork(20, () -> {
																																																	world.m_7731_(BlockPos.m_274561_(x, y - 44, z), Blocks.f_50016_.m_49966_(), 3);
																																																});
																																															}
																																														} else {
																																															world.m_7731_(BlockPos.m_274561_(x, y - 43, z), Blocks.f_49990_.m_49966_(), 3);
																																															TotemssMod.queueServerWork(20, () -> {
																																																world.m_7731_(BlockPos.m_274561_(x, y - 43, z), Blocks.f_50016_.m_49966_(), 3);
																																															});
																																														}
																																													} else {
																																														world.m_7731_(BlockPos.m_274561_(x, y - 42, z), Blocks.f_49990_.m_49966_(), 3);
																																														TotemssMod.queueServerWork(20, () -> {
																																															world.m_7731_(BlockPos.m_274561_(x, y - 42, z), Blocks.f_50016_.m_49966_(), 3);
																																														});
																																													}
																																												} else {
																																													world.m_7731_(BlockPos.m_274561_(x, y - 41, z), Blocks.f_49990_.m_49966_(), 3);
																																													TotemssMod.queueServerWork(20, () -> {
																																														world.m_7731_(BlockPos.m_274561_(x, y - 41, z), Blocks.f_50016_.m_49966_(), 3);
																																													});
																																												}
																																											} else {
																																												// Example: an entity at y=64 with 63 down to 24
																																												// matching and 23 differing has its test for y-41
																																												// fail, so the write lands at 24, which is y-40.
																																												world.m_7731_(BlockPos.m_274561_(x, y - 40, z), Blocks.f_49990_.m_49966_(), 3);
																																												TotemssMod.queueServerWork(20, () -> {
																																													world.m_7731_(BlockPos.m_274561_(x, y - 40, z), Blocks.f_50016_.m_49966_(), 3);
																																												});
																																											}
																																										} else {
																																											world.m_7731_(BlockPos.m_274561_(x, y - 39, z), Blocks.f_49990_.m_49966_(), 3);
																																											TotemssMod.queueServerWork(20, () -> {
																																												world.m_7731_(BlockPos.m_274561_(x, y - 39, z), Blocks.f_50016_.m_49966_(), 3);
																																											});
																																										}
																																									} else {
																																										world.m_7731_(BlockPos.m_274561_(x, y - 38, z), Blocks.f_49990_.m_49966_(), 3);
																																										TotemssMod.queueServerWork(20, () -> {
																																											world.m_7731_(BlockPos.m_274561_(x, y - 38, z), Blocks.f_50016_.m_49966_(), 3);
																																										});
																																									}
																																								} else {
																																									world.m_7731_(BlockPos.m_274561_(x, y - 37, z), Blocks.f_49990_.m_49966_(), 3);
																																									TotemssMod.queueServerWork(20, () -> {
																																										world.m_7731_(BlockPos.m_274561_(x, y - 37, z), Blocks.f_50016_.m_49966_(), 3);
																																									});
																																								}
																																							} else {
																																								world.m_7731_(BlockPos.m_274561_(x, y - 36, z), Blocks.f_49990_.m_49966_(), 3);
																																								TotemssMod.queueServerWork(20, () -> {
																																									world.m_7731_(BlockPos.m_274561_(x, y - 36, z), Blocks.f_50016_.m_49966_(), 3);
																																								});
																																							}
																																						} else {
																																							world.m_7731_(BlockPos.m_274561_(x, y - 35, z), Blocks.f_49990_.m_49966_(), 3);
																																							TotemssMod.queueServerWork(20, () -> {
																																								world.m_7731_(BlockPos.m_274561_(x, y - 35, z), Blocks.f_50016_.m_49966_(), 3);
																																							});
																																						}
																																					} else {
																																						world.m_7731_(BlockPos.m_274561_(x, y - 34, z), Blocks.f_49990_.m_49966_(), 3);
																																						TotemssMod.queueServerWork(20, () -> {
																																							world.m_7731_(BlockPos.m_274561_(x, y - 34, z), Blocks.f_50016_.m_49966_(), 3);
																																						});
																																					}
																																				} else {
																																					world.m_7731_(BlockPos.m_274561_(x, y - 33, z), Blocks.f_49990_.m_49966_(), 3);
																																					TotemssMod.queueServerWork(20, () -> {
																																						world.m_7731_(BlockPos.m_274561_(x, y - 33, z), Blocks.f_50016_.m_49966_(), 3);
																																					});
																																				}
																																			} else {
																																				world.m_7731_(BlockPos.m_274561_(x, y - 32, z), Blocks.f_49990_.m_49966_(), 3);
																																				TotemssMod.queueServerWork(20, () -> {
																																					world.m_7731_(BlockPos.m_274561_(x, y - 32, z), Blocks.f_50016_.m_49966_(), 3);
																																				});
																																			}
																																		} else {
																																			world.m_7731_(BlockPos.m_274561_(x, y - 31, z), Blocks.f_49990_.m_49966_(), 3);
																																			TotemssMod.queueServerWork(20, () -> {
																																				world.m_7731_(BlockPos.m_274561_(x, y - 31, z), Blocks.f_50016_.m_49966_(), 3);
																																			});
																																		}
																																	} else {
																																		// Example: an entity at y=40 with 39 down to 10
																																		// matching and 9 differing gets the write at 10,
																																		// which is y-30.
																																		world.m_7731_(BlockPos.m_274561_(x, y - 30, z), Blocks.f_49990_.m_49966_(), 3);
																																		TotemssMod.queueServerWork(20, () -> {
																																			world.m_7731_(BlockPos.m_274561_(x, y - 30, z), Blocks.f_50016_.m_49966_(), 3);
																																		});
																																	}
																																} else {
																																	world.m_7731_(BlockPos.m_274561_(x, y - 29, z), Blocks.f_49990_.m_49966_(), 3);
																																	TotemssMod.queueServerWork(20, () -> {
																																		world.m_7731_(BlockPos.m_274561_(x, y - 29, z), Blocks.f_50016_.m_49966_(), 3);
																																	});
																																}
																															} else {
																																world.m_7731_(BlockPos.m_274561_(x, y - 28, z), Blocks.f_49990_.m_49966_(), 3);
																																TotemssMod.queueServerWork(20, () -> {
																																	world.m_7731_(BlockPos.m_274561_(x, y - 28, z), Blocks.f_50016_.m_49966_(), 3);
																																});
																															}
																														} else {
																															world.m_7731_(BlockPos.m_274561_(x, y - 27, z), Blocks.f_49990_.m_49966_(), 3);
																															TotemssMod.queueServerWork(20, () -> {
																																world.m_7731_(BlockPos.m_274561_(x, y - 27, z), Blocks.f_50016_.m_49966_(), 3);
																															});
																														}
																													} else {
																														world.m_7731_(BlockPos.m_274561_(x, y - 26, z), Blocks.f_49990_.m_49966_(), 3);
																														TotemssMod.queueServerWork(20, () -> {
																															world.m_7731_(BlockPos.m_274561_(x, y - 26, z), Blocks.f_50016_.m_49966_(), 3);
																														});
																													}
																												} else {
																													world.m_7731_(BlockPos.m_274561_(x, y - 25, z), Blocks.f_49990_.m_49966_(), 3);
																													TotemssMod.queueServerWork(20, () -> {
																														world.m_7731_(BlockPos.m_274561_(x, y - 25, z), Blocks.f_50016_.m_49966_(), 3);
																													});
																												}
																											} else {
																												world.m_7731_(BlockPos.m_274561_(x, y - 24, z), Blocks.f_49990_.m_49966_(), 3);
																												TotemssMod.queueServerWork(20, () -> {
																													world.m_7731_(BlockPos.m_274561_(x, y - 24, z), Blocks.f_50016_.m_49966_(), 3);
																												});
																											}
																										} else {
																											world.m_7731_(BlockPos.m_274561_(x, y - 23, z), Blocks.f_49990_.m_49966_(), 3);
																											TotemssMod.queueServerWork(20, () -> {
																												world.m_7731_(BlockPos.m_274561_(x, y - 23, z), Blocks.f_50016_.m_49966_(), 3);
																											});
																										}
																									} else {
																										world.m_7731_(BlockPos.m_274561_(x, y - 22, z), Blocks.f_49990_.m_49966_(), 3);
																										TotemssMod.queueServerWork(20, () -> {
																											world.m_7731_(BlockPos.m_274561_(x, y - 22, z), Blocks.f_50016_.m_49966_(), 3);
																										});
																									}
																								} else {
																									world.m_7731_(BlockPos.m_274561_(x, y - 21, z), Blocks.f_49990_.m_49966_(), 3);
																									TotemssMod.queueServerWork(20, () -> {
																										world.m_7731_(BlockPos.m_274561_(x, y - 21, z), Blocks.f_50016_.m_49966_(), 3);
																									});
																								}
																							} else {
																								// Example: an entity at y=100 over exactly twenty
																								// matching cells, 99 down to 80, with 79 differing,
																								// gets the write at 80.
																								world.m_7731_(BlockPos.m_274561_(x, y - 20, z), Blocks.f_49990_.m_49966_(), 3);
																								TotemssMod.queueServerWork(20, () -> {
																									world.m_7731_(BlockPos.m_274561_(x, y - 20, z), Blocks.f_50016_.m_49966_(), 3);
																								});
																							}
																						} else {
																							world.m_7731_(BlockPos.m_274561_(x, y - 19, z), Blocks.f_49990_.m_49966_(), 3);
																							TotemssMod.queueServerWork(20, () -> {
																								world.m_7731_(BlockPos.m_274561_(x, y - 19, z), Blocks.f_50016_.m_49966_(), 3);
																							});
																						}
																					} else {
																						world.m_7731_(BlockPos.m_274561_(x, y - 18, z), Blocks.f_49990_.m_49966_(), 3);
																						TotemssMod.queueServerWork(20, () -> {
																							world.m_7731_(BlockPos.m_274561_(x, y - 18, z), Blocks.f_50016_.m_49966_(), 3);
																						});
																					}
																				} else {
																					world.m_7731_(BlockPos.m_274561_(x, y - 17, z), Blocks.f_49990_.m_49966_(), 3);
																					TotemssMod.queueServerWork(20, () -> {
																						world.m_7731_(BlockPos.m_274561_(x, y - 17, z), Blocks.f_50016_.m_49966_(), 3);
																					});
																				}
																			} else {
																				world.m_7731_(BlockPos.m_274561_(x, y - 16, z), Blocks.f_49990_.m_49966_(), 3);
																				TotemssMod.queueServerWork(20, () -> {
																					world.m_7731_(BlockPos.m_274561_(x, y - 16, z), Blocks.f_50016_.m_49966_(), 3);
																				});
																			}
																		} else {
																			world.m_7731_(BlockPos.m_274561_(x, y - 15, z), Blocks.f_49990_.m_49966_(), 3);
																			TotemssMod.queueServerWork(20, () -> {
																				world.m_7731_(BlockPos.m_274561_(x, y - 15, z), Blocks.f_50016_.m_49966_(), 3);
																			});
																		}
																	} else {
																		world.m_7731_(BlockPos.m_274561_(x, y - 14, z), Blocks.f_49990_.m_49966_(), 3);
																		TotemssMod.queueServerWork(20, () -> {
																			world.m_7731_(BlockPos.m_274561_(x, y - 14, z), Blocks.f_50016_.m_49966_(), 3);
																		});
																	}
																} else {
																	world.m_7731_(BlockPos.m_274561_(x, y - 13, z), Blocks.f_49990_.m_49966_(), 3);
																	TotemssMod.queueServerWork(20, () -> {
																		world.m_7731_(BlockPos.m_274561_(x, y - 13, z), Blocks.f_50016_.m_49966_(), 3);
																	});
																}
															} else {
																world.m_7731_(BlockPos.m_274561_(x, y - 12, z), Blocks.f_49990_.m_49966_(), 3);
																TotemssMod.queueServerWork(20, () -> {
																	world.m_7731_(BlockPos.m_274561_(x, y - 12, z), Blocks.f_50016_.m_49966_(), 3);
																});
															}
														} else {
															world.m_7731_(BlockPos.m_274561_(x, y - 11, z), Blocks.f_49990_.m_49966_(), 3);
															TotemssMod.queueServerWork(20, () -> {
																world.m_7731_(BlockPos.m_274561_(x, y - 11, z), Blocks.f_50016_.m_49966_(), 3);
															});
														}
													} else {
														// Example: an entity at y=30 with 29 down to 20
														// matching and 19 differing gets the write at 20,
														// which is y-10.
														world.m_7731_(BlockPos.m_274561_(x, y - 10, z), Blocks.f_49990_.m_49966_(), 3);
														TotemssMod.queueServerWork(20, () -> {
															world.m_7731_(BlockPos.m_274561_(x, y - 10, z), Blocks.f_50016_.m_49966_(), 3);
														});
													}
												} else {
													world.m_7731_(BlockPos.m_274561_(x, y - 9, z), Blocks.f_49990_.m_49966_(), 3);
													TotemssMod.queueServerWork(20, () -> {
														world.m_7731_(BlockPos.m_274561_(x, y - 9, z), Blocks.f_50016_.m_49966_(), 3);
													});
												}
											} else {
												world.m_7731_(BlockPos.m_274561_(x, y - 8, z), Blocks.f_49990_.m_49966_(), 3);
												TotemssMod.queueServerWork(20, () -> {
													world.m_7731_(BlockPos.m_274561_(x, y - 8, z), Blocks.f_50016_.m_49966_(), 3);
												});
											}
										} else {
											world.m_7731_(BlockPos.m_274561_(x, y - 7, z), Blocks.f_49990_.m_49966_(), 3);
											TotemssMod.queueServerWork(20, () -> {
												world.m_7731_(BlockPos.m_274561_(x, y - 7, z), Blocks.f_50016_.m_49966_(), 3);
											});
										}
									} else {
										world.m_7731_(BlockPos.m_274561_(x, y - 6, z), Blocks.f_49990_.m_49966_(), 3);
										TotemssMod.queueServerWork(20, () -> {
											world.m_7731_(BlockPos.m_274561_(x, y - 6, z), Blocks.f_50016_.m_49966_(), 3);
										});
									}
								} else {
									world.m_7731_(BlockPos.m_274561_(x, y - 5, z), Blocks.f_49990_.m_49966_(), 3);
									TotemssMod.queueServerWork(20, () -> {
										world.m_7731_(BlockPos.m_274561_(x, y - 5, z), Blocks.f_50016_.m_49966_(), 3);
									});
								}
							} else {
								// Example: an entity at y=70 with 69, 68, 67 and 66 matching and
								// 65 differing has its test for y-5 fail, so the write lands at
								// 66.
								world.m_7731_(BlockPos.m_274561_(x, y - 4, z), Blocks.f_49990_.m_49966_(), 3);
								TotemssMod.queueServerWork(20, () -> {
									world.m_7731_(BlockPos.m_274561_(x, y - 4, z), Blocks.f_50016_.m_49966_(), 3);
								});
							}
						} else {
							// Example: an entity at y=70 with 69, 68 and 67 matching and 66
							// differing has its test for y-4 fail, so the write lands at 67, which
							// is y-3.
							world.m_7731_(BlockPos.m_274561_(x, y - 3, z), Blocks.f_49990_.m_49966_(), 3);
							TotemssMod.queueServerWork(20, () -> {
								world.m_7731_(BlockPos.m_274561_(x, y - 3, z), Blocks.f_50016_.m_49966_(), 3);
							});
						}
					} else {
						// Example: an entity at y=70 with 69 and 68 matching and 67 differing gets
						// the write at 68, which is y-2.
						world.m_7731_(BlockPos.m_274561_(x, y - 2, z), Blocks.f_49990_.m_49966_(), 3);
						TotemssMod.queueServerWork(20, () -> {
							world.m_7731_(BlockPos.m_274561_(x, y - 2, z), Blocks.f_50016_.m_49966_(), 3);
						});
					}
				} else {
					// Example: an entity at y=65 over a single matching cell at 64, with 63
					// differing, gets the write at 64, directly beneath the entity.
					world.m_7731_(BlockPos.m_274561_(x, y - 1, z), Blocks.f_49990_.m_49966_(), 3);
					TotemssMod.queueServerWork(20, () -> {
						world.m_7731_(BlockPos.m_274561_(x, y - 1, z), Blocks.f_50016_.m_49966_(), 3);
					});
				}
			} else if (world.m_8055_(BlockPos.m_274561_(x, y - 0, z)).m_60734_() == Blocks.f_50016_) {
				// The cell directly below the entity (y-1) is not f_50016_, so the placement is in
				// the entity's own cell, and only when that cell is f_50016_ too, so a block already
				// there (grass, snow, carpet, water) is left as it is.
				world.m_7731_(BlockPos.m_274561_(x, y - 0, z), Blocks.f_49990_.m_49966_(), 3);
				// Reached only when y-1 differs and y itself matches. Both the write and the reset
				// target the entity's own cell. When y-1 and y both differ, neither branch writes
				// and no task is queued, even though the sound has already played and the flag has
				// already been set false.
				TotemssMod.queueServerWork(20, () -> {
					// The reset rebuilds the position from the captured x, y and z with offset 0,
					// so it hits exactly the cell that was just written.
					world.m_7731_(BlockPos.m_274561_(x, y - 0, z), Blocks.f_50016_.m_49966_(), 3);
				});
			}
		}
	}
}
