/*
 * Turns a death into a gamble whenever the dying entity holds the Jackpot Totem: the death is
 * cancelled and a roll of 1 to 3 decides whether a win (2) or a loss follows. The Forge death hook
 * feeds the private execute, which checks the main hand first and the off hand only if the main
 * hand lacks the totem; the two branches run the same steps and differ only in which hand is
 * emptied and when. Both outcomes start effects at once and queue more on
 * TotemssMod.queueServerWork, nested so the delays add up. Win and loss are told apart by the
 * "Jackpot" value left in the entity's persistent data. Client animation state is driven by
 * boolean flags on the player-variables capability, each followed by a sync.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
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
public class JackpototemProcProcedure {
	/**
	 * Runs for every living entity's death, players and mobs alike; whether anything happens is
	 * decided inside execute by what the entity is holding.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// Passes the event itself so execute can cancel it, together with the entity's level
			// and current coordinates, which are later used as the position of the vanilla totem
			// sound.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event. It passes null, so the gamble and heal still run
	 * but nothing is cancelled, and the caller must stop the death itself if that matters.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * All the behaviour lives here. The main-hand test wins when both hands hold the totem, so
	 * only one totem is spent per death. Effects that need a server check for one (broadcasts,
	 * particles, effects), while sounds take a client path as well.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity has no hands or data to read, so the method does nothing and the event is
		// left untouched.
		if (entity == null)
			return;
		// Reads the main-hand stack, or the empty stack for a non-living entity, which can never
		// match the totem item. This is the only branch that later clears MAIN_HAND.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.JACKPOT_TOTEM.get())) {
			// Luck guarantees the winning roll
			if (entity instanceof LivingEntity _livingEntity15 && _livingEntity15.m_21023_(MobEffects.f_19621_)) {
				// Both bounds are 2, so the roll can only give 2 and the win branch below is
				// certain while the effect is active.
				entity.getPersistentData().m_128347_("Jackpot", Mth.m_216271_(RandomSource.m_216327_(), 2, 2));
			} else {
				// Inclusive range 1 to 3: only 2 wins, so 1 and 3 both lose, about a one-in-three
				// chance of a win. The value is kept as a double in persistent data so the check
				// below can read it back.
				entity.getPersistentData().m_128347_("Jackpot", Mth.m_216271_(RandomSource.m_216327_(), 1, 3));
			}
			// Marks the entity in its persistent data; nothing in this method reads the mark back,
			// so other code is what relies on it.
			entity.getPersistentData().m_128379_("JackpotGambling", true);
			// Mobs are announced only when the world's UsetotemListMob flag is on; every other
			// entity, players included, goes by Usetotemlist. The two flags are read from
			// TotemssModVariables.MapVariables for this world.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
					// The chat broadcast runs only on the server side and only when a server
					// instance exists; on a client the announcement is skipped and the rest of the
					// gamble still runs.
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A74Jackpot Totem")), false);
				}
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A74Jackpot Totem")), false);
				}
			}
			// Reads back the roll stored just above. A double holding 2 compares exactly with the
			// int 2, so 1 and 3 fall through to the losing branch.
			if (entity.getPersistentData().m_128459_("Jackpot") == 2) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// On the server the sound is sent with no excluded player, so everyone
						// nearby hears it, including the holder. BlockPos.containing rounds the
						// entity's position down to its block.
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:jackpot")), SoundSource.NEUTRAL, 1, 1);
					} else {
						// On the client the sound is played only for the local listener, with
						// distance delay turned off.
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:jackpot")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				{
					// Both outcomes raise JackFrames and lestanim at once. The capability lambda
					// runs only if the entity carries the player-variables capability; for others
					// the flag is skipped without error. Each set is followed by a sync so the
					// client sees it.
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.JackFrames = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Raised together with JackFrames in both outcomes, so whatever reads lestanim
					// cannot tell a win from a loss by this flag.
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lestanim = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Sixty ticks after the pop the win is revealed: a second sound plays and ThreesJT
				// is raised. The entity and world are captured by the lambda and read again when
				// it runs, so the position used is where the entity stands then, not where it
				// died.
				TotemssMod.queueServerWork(60, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:pimba")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:pimba")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						// Raised only on a win and only at tick 60; the losing branch sets
						// Failpot1 or Failpot2 at the same moment.
						boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.ThreesJT = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Ten ticks after the reveal (tick 70) the first of 17 particle bursts fires.
					// Each burst sends 60 green and 40 aura particles at the entity's mid-height,
					// with no spread and a speed of 0.6. Each later burst is queued three ticks
					// after the one before.
					TotemssMod.queueServerWork(10, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
						// Every level of nesting adds 3 ticks: burst n (counting from 1) fires at
						// tick 70 + 3 × (n − 1). This second burst is at tick 73.
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
										(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
										(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
											(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
											(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
												(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
												(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
													(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
													(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
														(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
														(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
															(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
															(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
												TotemssMod.queueServerWork(3, () -> {
													// Eighth burst, at tick 91. The casts to
													// SimpleParticleType must stay valid for the
													// registered J_PGREEN and GAMBLING_AURA types, or
													// the cast fails when this lambda runs.
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																	(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																	(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																		(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																		(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																			(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																			(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																				(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																				(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																					(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																					(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																						(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																						(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																			TotemssMod.queueServerWork(3, () -> {
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																							(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																							(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																				TotemssMod.queueServerWork(3, () -> {
																					if (world instanceof ServerLevel _level)
																						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																								(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																					if (world instanceof ServerLevel _level)
																						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																								(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																					TotemssMod.queueServerWork(3, () -> {
																						// Seventeenth and last burst, at 70 + 3 × 16 = 118
																						// ticks after the pop. Adding a level here would
																						// move the end of the shower by 3 ticks.
																						if (world instanceof ServerLevel _level)
																							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																						if (world instanceof ServerLevel _level)
																							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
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
				// Eighty ticks after the pop, the result is announced under the same Mob/other
				// flag rules as the pop message, then the reward and the Luckness blinking begin.
				// This is queued from the top level, so its timing does not depend on the particle
				// chain.
				TotemssMod.queueServerWork(80, () -> {
					if (entity instanceof Mob) {
						if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7a\uD83C\uDFB0 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7a consiguio Jackpot")), false);
						}
					} else {
						if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7a\uD83C\uDFB0 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7a consiguio Jackpot")), false);
						}
					}
					// Grants the mod's JACKPOT effect for 3600 ticks at amplifier 0, not ambient
					// and with particles shown. It is added only on the server so the client does
					// not get a second copy.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.JACKPOT.get(), 3600, 0, false, true));
					// Blinks the Luckness flag on and off every 5 ticks
					{
						// First of twelve toggles: true at tick 80, then the flag alternates every
						// 5 ticks (false 85, true 90 … true 130) and ends false at 135. Each
						// toggle syncs, so the client sees six on/off pulses.
						boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Luckness = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					TotemssMod.queueServerWork(5, () -> {
						{
							boolean _setval = false;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Luckness = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						TotemssMod.queueServerWork(5, () -> {
							{
								boolean _setval = true;
								entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.Luckness = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							TotemssMod.queueServerWork(5, () -> {
								{
									boolean _setval = false;
									entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.Luckness = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								TotemssMod.queueServerWork(5, () -> {
									{
										boolean _setval = true;
										entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.Luckness = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									TotemssMod.queueServerWork(5, () -> {
										{
											boolean _setval = false;
											entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.Luckness = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										TotemssMod.queueServerWork(5, () -> {
											{
												boolean _setval = true;
												entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.Luckness = _setval;
													capability.syncPlayerVariables(entity);
												});
											}
											TotemssMod.queueServerWork(5, () -> {
												{
													boolean _setval = false;
													entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.Luckness = _setval;
														capability.syncPlayerVariables(entity);
													});
												}
												TotemssMod.queueServerWork(5, () -> {
													{
														boolean _setval = true;
														entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.Luckness = _setval;
															capability.syncPlayerVariables(entity);
														});
													}
													TotemssMod.queueServerWork(5, () -> {
														{
															boolean _setval = false;
															entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																capability.Luckness = _setval;
																capability.syncPlayerVariables(entity);
															});
														}
														TotemssMod.queueServerWork(5, () -> {
															{
																boolean _setval = true;
																entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																	capability.Luckness = _setval;
																	capability.syncPlayerVariables(entity);
																});
															}
															TotemssMod.queueServerWork(5, () -> {
																{
																	// Last step of the blink, at tick 135. Ending on
																	// false leaves the flag cleared; an odd number of
																	// toggles would leave it stuck on.
																	boolean _setval = false;
																	entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																		capability.Luckness = _setval;
																		capability.syncPlayerVariables(entity);
																	});
																}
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
			} else {
				{
					// Losing outcome: the same JackFrames and lestanim flags are raised as on a
					// win, so both outcomes share this opening.
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.JackFrames = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lestanim = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The fail sound plays at tick 0 instead of the jackpot sound; the server/client
				// split is the same as in the winning branch.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:failpot")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:failpot")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// At tick 60, matching the win reveal, one of two fail flags is chosen.
				TotemssMod.queueServerWork(60, () -> {
					// Inclusive 1 to 2, so Failpot1 and Failpot2 each come up about half the time
					// and exactly one of them is raised per loss.
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
						{
							boolean _setval = true;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Failpot1 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						{
							boolean _setval = true;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Failpot2 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				});
				// At tick 70 the health is set to 1, overriding the full health restored when the
				// totem popped. A losing entity survives the death but ends at 1.
				TotemssMod.queueServerWork(70, () -> {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_(1);
				});
				// At tick 80, the same moment as a win announcement, the loss is broadcast under
				// the same Mob/other flag rules.
				TotemssMod.queueServerWork(80, () -> {
					if (entity instanceof Mob) {
						if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7c\uD83C\uDFB0 \u00A7a\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7c no consiguio Jackpot")), false);
						}
					} else {
						if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7c\uD83C\uDFB0 \u00A7a\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7c no consiguio Jackpot")), false);
						}
					}
				});
			}
			// Shared by both outcomes and fired at once: 350 totem-jackpot particles at
			// mid-height, no spread, speed 0.5. It runs only when the world is a server level.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.TOTEM_JACKPOTPARTICLE.get()), (entity.m_20185_()), (entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 350, 0,
						0, 0, 0.5);
			if (entity instanceof LivingEntity _entity) {
				// Builds a one-count stack of air, which the game treats as an empty stack, and
				// puts it in the main hand. This is how the totem is used up; the held stack is
				// replaced rather than shrunk.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				// For players the inventory is marked changed so the new hand contents are sent to
				// the client.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Restores health to the maximum right away; on a loss the task queued for tick 70
			// later lowers it to 1. Doing this before the event is cancelled leaves the entity
			// above zero health once it survives the death.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
			// Adds a vanilla effect for 100 ticks at amplifier 3, with ambient and visible
			// particles both false. It is added only on the server.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 3, false, false));
			// Plays the vanilla totem-use sound at the x, y, z passed in, which for the event path
			// is where the entity died, not where it is when the queued tasks run.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// Raised for both outcomes after the immediate effects; it is the only flag this
				// method sets that does not depend on the roll.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_Jackpototem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Cancelling the Forge death event stops the death. With the public overload the event
			// is null, so neither arm runs.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				// For an event that cannot be cancelled but carries a result, DENY is the
				// fallback; for a null event this arm is skipped too.
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.JACKPOT_TOTEM.get()) {
			// Luck guarantees the winning roll
			if (entity instanceof LivingEntity _livingEntity255 && _livingEntity255.m_21023_(MobEffects.f_19621_)) {
				// Same guaranteed win as the main-hand path when the entity has Luck; the two
				// hands do not share a roll.
				entity.getPersistentData().m_128347_("Jackpot", Mth.m_216271_(RandomSource.m_216327_(), 2, 2));
			} else {
				entity.getPersistentData().m_128347_("Jackpot", Mth.m_216271_(RandomSource.m_216327_(), 1, 3));
			}
			// Off-hand path: from here to the end of the method it repeats the main-hand steps.
			// The visible difference is that the off-hand stack is cleared last, after the
			// animation flag, instead of before the heal.
			entity.getPersistentData().m_128379_("JackpotGambling", true);
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A74Jackpot Totem")), false);
				}
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A74Jackpot Totem")), false);
				}
			}
			// Same win test on the value just stored; a second death re-rolls and overwrites it.
			if (entity.getPersistentData().m_128459_("Jackpot") == 2) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:jackpot")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:jackpot")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.JackFrames = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lestanim = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Win reveal at tick 60 with the second sound and ThreesJT, timed the same as the
				// main-hand path.
				TotemssMod.queueServerWork(60, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:pimba")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:pimba")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					{
						boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.ThreesJT = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Off-hand particle shower: 17 bursts from tick 70, three ticks apart, ending
					// at tick 118, with the same counts and speed as the main-hand shower.
					TotemssMod.queueServerWork(10, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
										(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
										(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
											(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
											(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
												(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
												(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
													(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
													(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
														(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
														(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
															(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
															(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																	(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																	(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																		(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																		(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																			(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																			(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																				(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																				(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																	TotemssMod.queueServerWork(3, () -> {
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																					(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																		if (world instanceof ServerLevel _level)
																			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																					(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																		TotemssMod.queueServerWork(3, () -> {
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																						(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																			if (world instanceof ServerLevel _level)
																				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																						(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																			TotemssMod.queueServerWork(3, () -> {
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																							(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																				if (world instanceof ServerLevel _level)
																					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																							(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																				TotemssMod.queueServerWork(3, () -> {
																					if (world instanceof ServerLevel _level)
																						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																								(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																					if (world instanceof ServerLevel _level)
																						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																								(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
																					TotemssMod.queueServerWork(3, () -> {
																						if (world instanceof ServerLevel _level)
																							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.J_PGREEN.get()), (entity.m_20185_()),
																									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 60, 0, 0, 0, 0.6);
																						// Final off-hand burst at tick 118; the closing
																						// braces below unwind the nested queue calls.
																						if (world instanceof ServerLevel _level)
																							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.GAMBLING_AURA.get()), (entity.m_20185_()),
																									(entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 40, 0, 0, 0, 0.6);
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
				// Off-hand result announcement and reward at tick 80, timed the same as the
				// main-hand path.
				TotemssMod.queueServerWork(80, () -> {
					if (entity instanceof Mob) {
						if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7a\uD83C\uDFB0 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7a consiguio Jackpot")), false);
						}
					} else {
						if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7a\uD83C\uDFB0 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7a consiguio Jackpot")), false);
						}
					}
					// Same 3600-tick JACKPOT reward, added on the server only.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.JACKPOT.get(), 3600, 0, false, true));
					// Blinks the Luckness flag on and off every 5 ticks
					{
						// Luckness goes true at tick 80 and then alternates every 5 ticks, as in
						// the main-hand path.
						boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Luckness = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					TotemssMod.queueServerWork(5, () -> {
						{
							boolean _setval = false;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Luckness = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						TotemssMod.queueServerWork(5, () -> {
							{
								boolean _setval = true;
								entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.Luckness = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							TotemssMod.queueServerWork(5, () -> {
								{
									boolean _setval = false;
									entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.Luckness = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								TotemssMod.queueServerWork(5, () -> {
									{
										boolean _setval = true;
										entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.Luckness = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									TotemssMod.queueServerWork(5, () -> {
										{
											boolean _setval = false;
											entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.Luckness = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
										TotemssMod.queueServerWork(5, () -> {
											{
												boolean _setval = true;
												entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
													capability.Luckness = _setval;
													capability.syncPlayerVariables(entity);
												});
											}
											TotemssMod.queueServerWork(5, () -> {
												{
													boolean _setval = false;
													entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.Luckness = _setval;
														capability.syncPlayerVariables(entity);
													});
												}
												TotemssMod.queueServerWork(5, () -> {
													{
														boolean _setval = true;
														entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
															capability.Luckness = _setval;
															capability.syncPlayerVariables(entity);
														});
													}
													TotemssMod.queueServerWork(5, () -> {
														{
															boolean _setval = false;
															entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																capability.Luckness = _setval;
																capability.syncPlayerVariables(entity);
															});
														}
														TotemssMod.queueServerWork(5, () -> {
															{
																boolean _setval = true;
																entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																	capability.Luckness = _setval;
																	capability.syncPlayerVariables(entity);
																});
															}
															TotemssMod.queueServerWork(5, () -> {
																{
																	// Last toggle at tick 135 clears the flag, the same
																	// as the main-hand path.
																	boolean _setval = false;
																	entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																		capability.Luckness = _setval;
																		capability.syncPlayerVariables(entity);
																	});
																}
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
			} else {
				{
					// Off-hand loss: JackFrames and lestanim are raised before the fail sound, the
					// same order as in the main-hand path.
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.JackFrames = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.lestanim = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:failpot")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:failpot")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// At tick 60 one of the two fail flags is chosen, each with about even odds from
				// the inclusive 1 to 2 roll.
				TotemssMod.queueServerWork(60, () -> {
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
						{
							boolean _setval = true;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Failpot1 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						{
							boolean _setval = true;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Failpot2 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				});
				// At tick 70 this overrides the full health restored when the totem popped, leaving the entity at 1.
				TotemssMod.queueServerWork(70, () -> {
					// Only living entities have health to set; the health queued here replaces
					// whatever value the entity has at tick 70, not only the healed maximum.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_(1);
				});
				// Loss announcement at tick 80, following the Mob/other flag rules used everywhere
				// else.
				TotemssMod.queueServerWork(80, () -> {
					if (entity instanceof Mob) {
						if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7c\uD83C\uDFB0 \u00A7a\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7c no consiguio Jackpot")), false);
						}
					} else {
						if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7c\uD83C\uDFB0 \u00A7a\u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7c no consiguio Jackpot")), false);
						}
					}
				});
			}
			// Immediate 350-particle burst for the off-hand pop, the same as the main-hand pop.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.TOTEM_JACKPOTPARTICLE.get()), (entity.m_20185_()), (entity.m_20186_() + (entity.m_20206_() / 2)), (entity.m_20189_()), 350, 0,
						0, 0, 0.5);
			// Heals to full at once; the loss path's tick-70 task later brings this down to 1.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 3, false, false));
			// Vanilla totem sound at the position passed in, split between server and client as
			// elsewhere.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// Animation flag for the pop, raised whatever the outcome.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_Jackpototem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Clears the off hand with a one-count air stack, which the game treats as empty, so
			// the totem is spent. For players the inventory is then marked changed so the client
			// sees the empty hand.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Stops the death the same way as the main-hand path; nothing happens when the event
			// is null.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
