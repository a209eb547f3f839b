/*
 * Lets an entity that dies while holding the Screamer Totem survive: the totem is consumed and a
 * timed scare sequence plays. onEntityDeath hands each LivingDeathEvent to the private execute.
 * That method checks the main hand first and the off hand only when the main hand misses, so a
 * totem in each hand spends only the main-hand one. Both branches run the same steps: chat
 * broadcast, world-variable resets, one of three random screen flags, health set to 3, the hand
 * emptied, sound, effects and particles. Timed tasks queued through TotemssMod.queueServerWork
 * then clear the flags again. Last, the event is cancelled or denied so the death is stopped.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ScreamerTotemProcProcedure {
	/**
	 * Entry point for real deaths. The event is passed on so execute can cancel it at the end.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// Guards against a missing event or entity. The level and the x, y, z captured here are
		// the death position, used later for the sound and the dark particle burst.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Overload for callers without an event. With a null event the whole totem sequence still
	 * runs, but the final cancel/deny step is skipped, so nothing is prevented.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Shared body for both entry points. An entity that is not a LivingEntity reads as holding the
	 * empty stack in both hands, so neither branch matches and the method does nothing.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Holds the random pick of 1 to 3 that selects the screen flag. It is a double, but it
		// only ever receives whole numbers, so the == comparisons below are exact.
		double Dan = 0;
		// Main-hand check. Only when this fails does the off-hand branch further down get a
		// chance.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.SCREAMER_TOTEM.get()) {
			// Mobs and all other entities, players included, are gated by different world toggles:
			// UsetotemListMob versus Usetotemlist.
			if (entity instanceof Mob) {
				// The broadcast needs the toggle on, a non-client level and a server instance.
				// When any of these is missing, the message is skipped but the rest of the
				// sequence still runs.
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_(("\u00A7e\uD83D\uDCA5 " + "\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado " + "\u00A78\u00A7oScreamer Totem")),
							false);
			} else {
				// Non-Mob entities, players among them, use the Usetotemlist toggle. The message
				// text is the same as for mobs.
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_(("\u00A7e\uD83D\uDCA5 " + "\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado " + "\u00A78\u00A7oScreamer Totem")),
							false);
			}
			// CNchangeLcount acts as a cooldown gate on resetting LeftCount. Example: a pop at
			// tick 0 zeroes LeftCount and closes the gate. A second pop at tick 100 leaves
			// LeftCount alone. A pop after tick 250 resets it again.
			if (TotemssModVariables.MapVariables.get(world).CNchangeLcount) {
				TotemssModVariables.MapVariables.get(world).LeftCount = 0;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				TotemssModVariables.MapVariables.get(world).CNchangeLcount = false;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				// Reopens the gate 250 ticks later. If the server stops first, the queued task and
				// its reopening never run here.
				TotemssMod.queueServerWork(250, () -> {
					TotemssModVariables.MapVariables.get(world).CNchangeLcount = true;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				});
			}
			// ScreamFaces stays false until the last queued task inside the 15-tick block sets it
			// back, 15 + 31 + 23 = 69 ticks after the pop.
			TotemssModVariables.MapVariables.get(world).ScreamFaces = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			{
				// Each capability write uses its own block with a fresh _setval, because the
				// lambda can only capture an effectively final local. Reusing one variable across
				// writes would not compile.
				boolean _setval = false;
				// LazyOptional.ifPresent does nothing when the entity has no such capability. For
				// entities without it, the flag writes and syncPlayerVariables are silently
				// skipped.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScaryCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Marks the entity in its persistent NBT data with the boolean key unknocked. Nothing
			// in this class reads the key back.
			entity.getPersistentData().m_128379_("unknocked", true);
			{
				// Mth.nextInt includes both bounds, so Dan is 1, 2 or 3 with equal chance. Exactly
				// one of the three Scpscreen flags below is set for this pop.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				Dan = _setval;
			}
			// Dan == 1: Scpscreen1 is on for 15 ticks, the same span as DarknessScreen further
			// down.
			if (Dan == 1) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Clears the flag after 15 ticks. The lambda captures entity, so the flag is
				// cleared even if the entity has moved.
				TotemssMod.queueServerWork(15, () -> {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Scpscreen1 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			} else if (Dan == 2) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(15, () -> {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Scpscreen2 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			} else if (Dan == 3) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen3 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(15, () -> {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Scpscreen3 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			}
			// Sets health to 3, so the entity comes back weak instead of at full health.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3);
			if (entity instanceof LivingEntity _entity) {
				// An air stack is empty, so putting it in the main hand removes the totem and
				// consumes it. Copying and setting the count to 1 leave it empty.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				// For players the inventory is marked changed after the hand edit.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Server levels play the scream at the death position for nearby players, with no
			// excluded player. A client level plays it locally instead, with distance delay turned
			// off.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")),
							SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Two short effects, each 15 ticks. The final two booleans make them not ambient and
			// hide their particles. The second effect has amplifier 200, so it runs at level 201.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 15, 1, (false), (false)));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 200, (false), (false)));
			// Burst of 400 dark particles at the death position, spread 1.7 on every axis, speed
			// 0.1. This only happens on a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.DARK_PARTICLE.get()), x, y, z, 400, 1.7, 1.7, 1.7, 0.1);
			{
				// Anim_ScreamerTotem is set to true here and is not cleared anywhere in this
				// class.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_ScreamerTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// DarknessScreen is on from the pop until the 15-tick task below turns it off.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DarknessScreen = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Everything in this lambda runs 15 ticks after the pop, once the screen flags and
			// short effects have ended.
			TotemssMod.queueServerWork(15, () -> {
				// Applies four hidden effects. In order their durations are 200, 700, 300 and 200
				// ticks, and their amplifiers are 0, 1, 1 and 4. Each is applied only on the
				// server side of the entity's level.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 4, (false), (false)));
				{
					// Ends the DarknessScreen flag set at the pop.
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.DarknessScreen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// scream particles above the entity every 3 ticks, 16 bursts in total
				TotemssMod.queueServerWork(3, () -> {
					// Each burst reads the entity's current position plus 1.5 on y, so the
					// particles follow it. There are 40 particles with zero spread and speed 1.5.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(),
																				entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(),
																					entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(),
																						entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																			TotemssMod.queueServerWork(3, () -> {
																				// The innermost burst fires 16 × 3 = 48 ticks after
																				// the 15-tick task starts, which is 63 ticks after
																				// the pop.
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()),
																							entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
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
				// The two nested delays add up to 54 ticks. ScreamFaces comes back at 15 + 54 = 69
				// ticks, after the last scream burst at 63.
				TotemssMod.queueServerWork(31, () -> {
					TotemssMod.queueServerWork(23, () -> {
						TotemssModVariables.MapVariables.get(world).ScreamFaces = true;
						TotemssModVariables.MapVariables.get(world).syncData(world);
					});
				});
			});
			// LivingDeathEvent can be cancelled, so the first test holds and the death does not
			// happen. The DENY result is a fallback for events that have a result but cannot be
			// cancelled.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.SCREAMER_TOTEM.get()) {
			// Same broadcast rules as the main-hand branch: Mobs use UsetotemListMob, and every
			// other entity uses Usetotemlist.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_(("\u00A7e\uD83D\uDCA5 " + "\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado " + "\u00A78\u00A7oScreamer Totem")),
							false);
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_(("\u00A7e\uD83D\uDCA5 " + "\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado " + "\u00A78\u00A7oScreamer Totem")),
							false);
			}
			// Same 250-tick cooldown gate on resetting LeftCount. Pops from either hand share this
			// one world flag.
			if (TotemssModVariables.MapVariables.get(world).CNchangeLcount) {
				TotemssModVariables.MapVariables.get(world).LeftCount = 0;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				TotemssModVariables.MapVariables.get(world).CNchangeLcount = false;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				TotemssMod.queueServerWork(250, () -> {
					TotemssModVariables.MapVariables.get(world).CNchangeLcount = true;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				});
			}
			// ScreamFaces is shared world state. It is turned off here and turned back on by the
			// queued task 69 ticks later.
			TotemssModVariables.MapVariables.get(world).ScreamFaces = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			{
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScaryCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Same persistent unknocked marker as the main-hand branch.
			entity.getPersistentData().m_128379_("unknocked", true);
			{
				// A fresh pick of 1 to 3, inclusive at both ends, made independently of any
				// earlier pop.
				double _setval = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				Dan = _setval;
			}
			// One of the three Scpscreen flags goes on for 15 ticks, exactly as in the main-hand
			// branch.
			if (Dan == 1) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(15, () -> {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Scpscreen1 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			} else if (Dan == 2) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(15, () -> {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Scpscreen2 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			} else if (Dan == 3) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen3 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(15, () -> {
					{
						boolean _setval = false;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Scpscreen3 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			}
			// Health is set to 3 here as well.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3);
			// The off-hand slot is emptied here, not the main hand, so whatever the main hand
			// holds is left alone.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// The scream plays at the death position captured by onEntityDeath. It is
			// server-broadcast or client-local depending on the level side.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")),
							SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// The same two 15-tick hidden effects, one with amplifier 1 and the other with 200.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 15, 1, (false), (false)));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 200, (false), (false)));
			// Dark particle burst at the death position, only when the level is a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.DARK_PARTICLE.get()), x, y, z, 400, 1.7, 1.7, 1.7, 0.1);
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_ScreamerTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// DarknessScreen is raised here and cleared in the 15-tick task.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DarknessScreen = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// This delayed block matches the main-hand one: effects, the DarknessScreen reset, the
			// particle chain and the ScreamFaces restore.
			TotemssMod.queueServerWork(15, () -> {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 4, (false), (false)));
				{
					// DarknessScreen ends 15 ticks after the pop.
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.DarknessScreen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// scream particles above the entity every 3 ticks, 16 bursts in total
				TotemssMod.queueServerWork(3, () -> {
					// The particle chain starts 3 ticks into this block and tracks the entity's
					// live position. A non-server level skips each burst but keeps queueing the
					// next one.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(),
																				entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(),
																					entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()), entity.m_20185_(),
																						entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
																			TotemssMod.queueServerWork(3, () -> {
																				// Final burst of the off-hand chain, at 63 ticks
																				// after the pop.
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SCREAM_PARTICLE.get()),
																							entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(), 40, 0, 0, 0, 1.5);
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
				// 31 + 23 ticks after this block starts, ScreamFaces is restored, 69 ticks after
				// the pop.
				TotemssMod.queueServerWork(31, () -> {
					TotemssMod.queueServerWork(23, () -> {
						TotemssModVariables.MapVariables.get(world).ScreamFaces = true;
						TotemssModVariables.MapVariables.get(world).syncData(world);
					});
				});
			});
			// Stops the death the same way as the main-hand branch. When execute is called without
			// an event, nothing is cancelled.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
