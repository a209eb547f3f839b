/*
 * Turns a held TotemssModItems.TOTEM_OF_UNDYING into a death-cancelling pop. On each living-entity
 * death event with an entity, it checks the main hand, then the off hand, runs a scripted sequence
 * on a match and cancels the event. The sequence touches three kinds of state: world-wide
 * MapVariables fields (CNchangeLcount, LeftCount, ScreamFaces), synced after each write;
 * per-entity PLAYER_VARIABLES_CAPABILITY flags; and the entity's persistent data. Timed parts go
 * through TotemssMod.queueServerWork. Its nested callbacks add their delays, so the later particle
 * bursts and flag resets depend on those queued tasks running after the handler returns.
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
import net.minecraft.sounds.SoundEvent;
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
public class ImpostorTotemProcProcedure {
	/**
	 * Entry point for deaths. It forwards the event with the dying entity's level and coordinates
	 * so execute can cancel it, and it ignores a null event or entity.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Overload for callers without an event. It runs the same effects but passes a null event, so
	 * the final cancel step is skipped and a death in progress is not stopped by it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Checks the main hand first and only falls back to the off hand when the main hand does not
	 * match, so an entity holding two totems consumes only the main-hand one per death. Apart from
	 * which hand is emptied, the two branches run the same steps.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity exits before any world or capability state is touched.
		if (entity == null)
			return;
		// Holds the random pick that chooses which screen flag to raise; each branch assigns it
		// before reading it.
		double Dan = 0;
		// Only a LivingEntity has hands to read; any other entity is compared through the fallback
		// stack ItemStack.f_41583_.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_).m_41720_() == TotemssModItems.TOTEM_OF_UNDYING.get()) {
			// Mobs and all other entities, players included, are announced under separate world
			// toggles: UsetotemListMob for Mob instances and Usetotemlist for the rest.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
					// The message is built only when m_5776_ is false and m_7654_ is non-null, so
					// a level without a server object sends nothing. The § sequences are Minecraft
					// text formatting codes.
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_()
								.m_240416_(Component.m_237113_("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §c§oImpostor Totem"), false);
				}
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_()
								.m_240416_(Component.m_237113_("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §c§oImpostor Totem"), false);
				}
			}
			// CNchangeLcount acts as a gate. While it is true, a pop zeroes LeftCount and closes
			// the gate, and the task queued with delay 250 reopens it, so further pops inside that
			// window leave LeftCount untouched.
			if (TotemssModVariables.MapVariables.get(world).CNchangeLcount) {
				TotemssModVariables.MapVariables.get(world).CNchangeLcount = false;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				TotemssModVariables.MapVariables.get(world).LeftCount = 0.0;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				// The reopening task calls MapVariables.get(world) again when it runs instead of
				// holding the earlier instance.
				TotemssMod.queueServerWork(250, () -> {
					TotemssModVariables.MapVariables.get(world).CNchangeLcount = true;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				});
			}
			// ScreamFaces is cleared here. It is set back to true only by the task queued at the
			// end of the delayed block, 31 plus 23 units after that block starts.
			TotemssModVariables.MapVariables.get(world).ScreamFaces = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			{
				// ScaryCD is forced to false. Capability writes go through ifPresent, so an entity
				// without PLAYER_VARIABLES_CAPABILITY skips every flag step silently while the
				// rest of the sequence still runs.
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScaryCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Writes the persistent key "unknocked" as true; nothing in this class clears it.
			entity.getPersistentData().m_128379_("unknocked", true);
			// The branches below handle results 1, 2 and 3. Each raises one of Scpscreen1,
			// Scpscreen2 or Scpscreen3 and queues its reset with delay 15; any other value would
			// raise none.
			Dan = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
			if (Dan == 1) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The reset is queued apart from the raise, so the flag stays true only until this
				// task runs. The lambda captures the entity, so it acts on that same entity after
				// the handler has returned.
				TotemssMod.queueServerWork(15, () -> {
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen1 = _setval;
						capability.syncPlayerVariables(entity);
					});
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
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen2 = _setval;
						capability.syncPlayerVariables(entity);
					});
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
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen3 = _setval;
						capability.syncPlayerVariables(entity);
					});
				});
			}
			// Runs before the held totem is replaced and before the event is cancelled at the end;
			// non-living entities skip both this call and the hand swap.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3);
			if (entity instanceof LivingEntity _entity) {
				// Consumes the totem by overwriting the main hand with a fresh one-count stack
				// built from Blocks.f_50016_; for a player, the inventory's m_6596_ is also
				// called.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// The sound is looked up by registry id "totemss:scream" and placed at the pop
			// coordinates. The level's m_5776_ result picks either m_5594_ with a null first
			// argument or m_7785_, so exactly one of the two calls runs.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Two immediate effects with duration 15 and amplifiers 1 and 200 are added only when
			// the entity's own level reports m_5776_ as false. The 15 matches the delay used for
			// the overlay resets.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 15, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 200, false, false));
			// Only a ServerLevel gets the dark particle call, with arguments 400, 1.7, 1.7, 1.7
			// and 0.1 centred on the pop coordinates.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(TotemssModParticleTypes.DARK_PARTICLE.get(), x, y, z, 400, 1.7, 1.7, 1.7, 0.1);
			{
				// Anim_ImpostorTotem is raised and never lowered in this class. DarknessScreen,
				// raised next, is set back to false by the delayed block below.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_ImpostorTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DarknessScreen = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Everything after the first 15 units runs in this task: four longer effects
			// (durations 200, 700, 300, 200), the DarknessScreen reset, the chained scream
			// particles and the ScreamFaces restore. The instanceof test repeats because the
			// entity is captured and its level is re-read when the task runs.
			TotemssMod.queueServerWork(15, () -> {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 4, false, false));
				{
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.DarknessScreen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Sixteen calls of 40 scream particles are chained, each queued with delay 3 from
				// inside the previous one, so the delays add: 3 units into this task for the
				// first, 48 for the last. Each call re-reads the entity's coordinates, raised 1.5
				// on the second, so the stream follows the entity as it moves.
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0,
																	0, 1.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0,
																		0, 1.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0,
																			0, 0, 1.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																				40, 0, 0, 0, 1.5);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																					40, 0, 0, 0, 1.5);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																						40, 0, 0, 0, 1.5);
																			// Last link of the chain; it queues nothing further,
																			// which ends the bursts.
																			TotemssMod.queueServerWork(3, () -> {
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																							40, 0, 0, 0, 1.5);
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
				// Restores ScreamFaces through two nested queues, 31 then 23, so it turns true 54
				// units into this task, after the last burst at 48. A second pop before then
				// clears it again and queues its own restore.
				TotemssMod.queueServerWork(31, () -> TotemssMod.queueServerWork(23, () -> {
					TotemssModVariables.MapVariables.get(world).ScreamFaces = true;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}));
			});
			// Cancelling the LivingDeathEvent is what stops the death. LivingDeathEvent is
			// cancelable, so the DENY branch is reached only for event types without cancellation,
			// and with a null event neither runs.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21120_(InteractionHand.OFF_HAND) : ItemStack.f_41583_).m_41720_() == TotemssModItems.TOTEM_OF_UNDYING
				.get()) {
			// Off-hand pop, reached only when the main hand holds something else. It repeats the
			// main-hand sequence but empties InteractionHand.OFF_HAND. The two branches share no
			// code, so they match only by being kept identical.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_()
								.m_240416_(Component.m_237113_("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §c§oImpostor Totem"), false);
				}
			} else {
				// Non-Mob entities, players included, are announced only when the world toggle
				// Usetotemlist is on.
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_()
								.m_240416_(Component.m_237113_("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §c§oImpostor Totem"), false);
				}
			}
			// Same gate as the main-hand branch: a pop from either hand within the 250 window
			// finds CNchangeLcount false and skips the LeftCount reset.
			if (TotemssModVariables.MapVariables.get(world).CNchangeLcount) {
				TotemssModVariables.MapVariables.get(world).CNchangeLcount = false;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				TotemssModVariables.MapVariables.get(world).LeftCount = 0.0;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				TotemssMod.queueServerWork(250, () -> {
					TotemssModVariables.MapVariables.get(world).CNchangeLcount = true;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				});
			}
			// ScreamFaces is world state, so an off-hand pop clears it world-wide until a restore
			// task runs.
			TotemssModVariables.MapVariables.get(world).ScreamFaces = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			{
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScaryCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Written before the random pick, so the marker is present whichever overlay flag is
			// chosen.
			entity.getPersistentData().m_128379_("unknocked", true);
			// Example: a result of 2 sets Scpscreen2 true now and false once the queued 15-unit
			// task runs, leaving Scpscreen1 and Scpscreen3 unchanged.
			Dan = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
			if (Dan == 1) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(15, () -> {
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen1 = _setval;
						capability.syncPlayerVariables(entity);
					});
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
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen2 = _setval;
						capability.syncPlayerVariables(entity);
					});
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
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Scpscreen3 = _setval;
						capability.syncPlayerVariables(entity);
					});
				});
			}
			// The same 3 passed to m_21153_, done before the cancel at the end of the branch.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3);
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				// Empties the off hand, not the main hand, so whatever the main hand holds stays
				// in place.
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// The sound uses the x, y, z passed in, the position at death, not the entity's later
			// position.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:scream")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// These effects test m_5776_ on the entity's own level, while the chat message above
			// tests the passed world.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 15, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15, 200, false, false));
			// The dark burst stays on the fixed pop coordinates, while the later scream bursts
			// follow the entity.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(TotemssModParticleTypes.DARK_PARTICLE.get(), x, y, z, 400, 1.7, 1.7, 1.7, 0.1);
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_ImpostorTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// DarknessScreen stays true until the task queued with delay 15 below clears it.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DarknessScreen = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Amplifiers here are 0, 1, 1 and 4. They are added inside the task, so they start
			// only after the two duration-15 effects applied at the pop.
			TotemssMod.queueServerWork(15, () -> {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 4, false, false));
				{
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.DarknessScreen = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Same sixteen-step chain. Each step queues the next only when it runs, so if one
				// step never runs, none of the later bursts are queued.
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0, 0, 1.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0,
																	0, 1.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0, 0,
																		0, 1.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), 40, 0,
																			0, 0, 1.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																				40, 0, 0, 0, 1.5);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																					40, 0, 0, 0, 1.5);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																						40, 0, 0, 0, 1.5);
																			// Final burst in the off-hand chain, 48 units after
																			// the delayed task started.
																			TotemssMod.queueServerWork(3, () -> {
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_(TotemssModParticleTypes.SCREAM_PARTICLE.get(), entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(),
																							40, 0, 0, 0, 1.5);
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
				// Restore of ScreamFaces for this pop. Overlapping pops each queue their own
				// restore, so the first one to run sets it true even while a later pop's sequence
				// is still under way.
				TotemssMod.queueServerWork(31, () -> TotemssMod.queueServerWork(23, () -> {
					TotemssModVariables.MapVariables.get(world).ScreamFaces = true;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}));
			});
			// Without this cancel, the off-hand effects would still play out while the death goes
			// ahead, which is what happens through the overload with a null event.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
