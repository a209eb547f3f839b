/*
 * Lets a dying living entity survive when it holds the sun totem item in either hand.
 * onEntityDeath passes each LivingDeathEvent to the private execute. That method checks the main
 * hand first and the off hand second, then may broadcast a chat line, empties that hand, plays the
 * totem sound, adds SOLARGRACE, raises Anim_suntotem in the entity's player-variables capability
 * and finally cancels the event. A task queued through TotemssMod.queueServerWork later reads the
 * weather and the world-wide Subar value from MapVariables to choose a particle sequence and, for
 * Subar 1 to 4, two extra effects. The public execute runs the same logic without an event, so
 * nothing is cancelled on that path.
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
public class SunTotemprocProcedure {
	/**
	 * Receives every LivingDeathEvent, for players and mobs alike; the item checks in execute
	 * decide whether anything happens at all.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// Guards against a null event or entity before any coordinate is read; the level and
		// position all come from the dying entity at the moment it dies.
		if (event != null && event.getEntity() != null) {
			// Passing the event itself as the first argument selects the private overload, which
			// is the only path where the death can be cancelled.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event: it runs the whole totem logic, but because the
	 * event is null the cancel step at the end is skipped and stopping the death is left to the
	 * caller.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Shared body for both entry points. The off hand is tested only when the main hand does not
	 * hold the sun totem, so if both hands hold one, only the main-hand totem is used per call. x,
	 * y and z place the sound only; each particle burst reads the entity's position when that
	 * burst runs.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any check, so no item is consumed and the event stays
		// uncancelled.
		if (entity == null)
			return;
		// Non-living entities fall back to ItemStack.f_41583_, so the comparison still has a stack
		// to test; the item is compared by identity with the registered SUN_TOTEM instance.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.SUN_TOTEM.get())) {
			// Mobs and all other entities, players included, are announced under separate
			// MapVariables switches, so the two broadcasts can be turned on independently.
			if (entity instanceof Mob) {
				// All three conditions must hold: UsetotemListMob set, m_5776_ false and a server
				// returned by m_7654_. When any one fails, no message is sent but the totem still
				// takes effect.
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + (entity.m_5446_().getString() + ("\u00A7e ha popeado " + "\u00A76SunTotem")))), false);
			} else {
				// The same broadcast for non-mob entities, gated by Usetotemlist. The text joins
				// formatting escapes, the display name from m_5446_ and the item label, which here
				// has a space that the mob version lacks.
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + (entity.m_5446_().getString() + ("\u00A7e ha popeado " + "\u00A76Sun Totem")))), false);
			}
			// Applies to living entities only, always with the fixed 6.0F, whatever the entity's
			// maximum or the damage that killed it; it runs while the event is still pending,
			// before the cancel below.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(6.0F);
			// The used totem is removed by handing m_21008_ a fresh one-item stack of
			// Blocks.f_50016_ for InteractionHand.MAIN_HAND, which puts that stack in place of
			// whatever the main hand held.
			if (entity instanceof LivingEntity _entity) {
				// A new stack is built on every call, so no ItemStack instance is shared between
				// entities or between uses.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				// Only players reach the m_6596_ step on their inventory; other living entities
				// have their hand set without it.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			{
				// The sound depends on the Level type, so a LevelAccessor that is not a Level
				// plays nothing. A ResourceLocation with no namespace resolves under the default
				// minecraft namespace, which makes this the vanilla totem-use sound.
				if (world instanceof Level _level) {
					// With m_5776_ false, the sound goes through m_5594_ with a null player
					// argument and a block position built from x, y and z, at volume 1 and pitch
					// 1.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						// With m_5776_ true, m_7785_ plays the sound at the exact doubles instead
						// of a block position, again at volume 1 and pitch 1, with false as the
						// last flag.
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			// SOLARGRACE is added for 1200 ticks (60 seconds at 20 ticks per second) at amplifier
			// 0, not ambient and with visible particles, on every use and whatever Subar holds;
			// the call is skipped when the entity's own level reports m_5776_ true.
			if (entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.m_9236_().m_5776_())
				_livingEntity0.m_7292_(new MobEffectInstance(TotemssModMobEffects.SOLARGRACE.get(), 1200, 0, false, true));
			{
				// Anim_suntotem is set to true, then syncPlayerVariables is called with the
				// entity; because of ifPresent, entities without PLAYER_VARIABLES_CAPABILITY skip
				// this block without error.
				final boolean _setval = true;
				// The side argument passed to getCapability is null.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_suntotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Everything that depends on weather and Subar is deferred. queueServerWork runs this
			// lambda after a delay of 2, and Subar, the weather flags and the entity position are
			// read when it runs, not at death time. The lambda captures world and entity, so any
			// change to either before it runs is what the bursts see.
			TotemssMod.queueServerWork(2, () -> {
				// Subar is consulted only when both m_6534_ and m_6533_ on the level data are
				// false; otherwise the final else branch plays a plain SUNOFF sequence with no
				// extra effects.
				if (!world.m_6106_().m_6534_() && !world.m_6106_().m_6533_()) {
					// Subar picks one of four variants. 0 plays SUNOFF bursts only. 1, then 2 or
					// 3, then 4 add two MobEffects with rising amplifiers and denser SUNON
					// particles. A value outside 0 to 4 matches no branch, so this task sends no
					// particles and adds no effects.
					if (TotemssModVariables.MapVariables.get(world).Subar == 0) {
						// Each burst is one m_8767_ call on a ServerLevel at the entity's x and z,
						// with y raised by half of m_20206_, zero spread on all three axes and 0.5
						// as the speed argument; a world that is not a ServerLevel skips the
						// particles, but the chain of delays still continues.
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
						// Each nested task waits 3 more after its parent, so the nine bursts of
						// this branch land at delays 2, 5, 8, 11, 14, 17, 20, 23 and 26 after the
						// death.
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
							// Nesting the tasks keeps the bursts in order, because each one queues
							// the next only after it has itself run.
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
													// The last burst sends 29 particles instead of 20,
													// so this branch totals 8 × 20 + 29 = 189 particles.
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 29, 0, 0, 0, 0.5);
													});
												});
											});
										});
									});
								});
							});
						});
					} else {
						// Subar 1 adds f_19605_ at amplifier 1 and f_19617_ at amplifier 3, each
						// for 1200 ticks; amplifier n shows as level n + 1, so these are levels II
						// and IV.
						if (TotemssModVariables.MapVariables.get(world).Subar == 1) {
							// Each effect call checks the entity's own level with m_5776_,
							// separately from the ServerLevel test that gates the particles.
							if (entity instanceof LivingEntity _livingEntity2 && !_livingEntity2.m_9236_().m_5776_())
								_livingEntity2.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1200, 1, false, true));
							if (entity instanceof LivingEntity _livingEntity3 && !_livingEntity3.m_9236_().m_5776_())
								_livingEntity3.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 3, false, true));
							// SUNON bursts of 50 each, the first at once and eight more at steps
							// of 3, for 9 × 50 = 450 particles in all.
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
							// Even when world is not a ServerLevel and every burst is skipped, all
							// eight follow-up tasks are still queued one after another.
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
														});
													});
												});
											});
										});
									});
								});
							});
						} else {
							// Values 2 and 3 share one branch: f_19605_ at amplifier 1 (level II)
							// and f_19617_ at amplifier 5 (level VI), each for 1200 ticks,
							// followed by SUNON_3 particles.
							if (TotemssModVariables.MapVariables.get(world).Subar == 2 || TotemssModVariables.MapVariables.get(world).Subar == 3) {
								if (entity instanceof LivingEntity _livingEntity8 && !_livingEntity8.m_9236_().m_5776_())
									_livingEntity8.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1200, 1, false, true));
								if (entity instanceof LivingEntity _livingEntity9 && !_livingEntity9.m_9236_().m_5776_())
									_livingEntity9.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 5, false, true));
								// Nine SUNON_3 bursts of 60 particles give 540 in total, spaced
								// like the other branches.
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
															});
														});
													});
												});
											});
										});
									});
								});
							} else {
								// Subar 4 is the strongest variant: f_19605_ at amplifier 2 (level
								// III) and f_19617_ at amplifier 9 (level X), each for 1200 ticks.
								if (TotemssModVariables.MapVariables.get(world).Subar == 4) {
									if (entity instanceof LivingEntity _livingEntity14 && !_livingEntity14.m_9236_().m_5776_())
										_livingEntity14.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1200, 2, false, true));
									if (entity instanceof LivingEntity _livingEntity15 && !_livingEntity15.m_9236_().m_5776_())
										_livingEntity15.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 9, false, true));
									// Nine SUNON_4 bursts of 70 give 630 particles; unlike the
									// Subar 0 branch, none of the SUNON branches changes the count
									// of its last burst.
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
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
					}
				} else {
					// Fallback when either weather flag is set: Subar is not read, and only SUNOFF
					// particles are sent with no extra effects, so the Subar boost applies only in
					// clear weather as seen when the deferred task runs.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
					// Same 3-step spacing as the other chains; this one also ends after nine
					// bursts at delay 26, but with 20 particles in every burst, for 9 × 20 = 180.
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
												});
											});
										});
									});
								});
							});
						});
					});
				}
			});
			// Cancelling the LivingDeathEvent is what keeps the entity alive. It comes after every
			// step above, so by the time the death is stopped the hand is already emptied and the
			// particle task already queued. With a null event from the public execute, neither
			// branch runs.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				// Reached only for a non-null event that cannot be cancelled but carries a result;
				// a LivingDeathEvent is cancelable, so it always takes the branch above.
				event.setResult(Event.Result.DENY);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.SUN_TOTEM.get())) {
			// Off-hand counterpart of the block above, reached only when the main hand does not
			// hold SUN_TOTEM. The announcement, the fixed 6.0F, the sound, SOLARGRACE, the
			// capability flag, the deferred particles and the cancel follow the main-hand path
			// step for step.
			if (entity instanceof Mob) {
				// The same mob-only switch and chat text as in the main-hand path; the message
				// does not say which hand the totem came from.
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + (entity.m_5446_().getString() + ("\u00A7e ha popeado " + "\u00A76SunTotem")))), false);
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + (entity.m_5446_().getString() + ("\u00A7e ha popeado " + "\u00A76Sun Totem")))), false);
			}
			// As in the main-hand path, this runs before the cancel, while the event is still
			// pending.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(6.0F);
			// Here InteractionHand.OFF_HAND is the slot replaced, so whatever the entity holds in
			// its main hand is left untouched.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			{
				// The sound again uses the x, y and z captured at death, while the particles
				// queued below follow the entity's position as it is when each burst runs.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			// SOLARGRACE is added on an off-hand use too, so each use passes a fresh 1200-tick
			// instance to m_7292_.
			if (entity instanceof LivingEntity _livingEntity0 && !_livingEntity0.m_9236_().m_5776_())
				_livingEntity0.m_7292_(new MobEffectInstance(TotemssModMobEffects.SOLARGRACE.get(), 1200, 0, false, true));
			{
				final boolean _setval = true;
				// An off-hand use raises the same Anim_suntotem flag, and the flag does not record
				// which hand was used.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_suntotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Deferred by 2 like the main-hand task; Subar and both weather flags are read only
			// when this lambda runs.
			TotemssMod.queueServerWork(2, () -> {
				if (!world.m_6106_().m_6534_() && !world.m_6106_().m_6533_()) {
					// Subar 0 in clear weather: eight SUNOFF bursts of 20 and a ninth of 29, at
					// delays 2 through 26.
					if (TotemssModVariables.MapVariables.get(world).Subar == 0) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 29, 0, 0, 0, 0.5);
													});
												});
											});
										});
									});
								});
							});
						});
					} else {
						// Subar 1 for the off hand: levels II and IV for 1200 ticks, then 450
						// SUNON particles across nine bursts.
						if (TotemssModVariables.MapVariables.get(world).Subar == 1) {
							if (entity instanceof LivingEntity _livingEntity2 && !_livingEntity2.m_9236_().m_5776_())
								_livingEntity2.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1200, 1, false, true));
							if (entity instanceof LivingEntity _livingEntity3 && !_livingEntity3.m_9236_().m_5776_())
								_livingEntity3.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 3, false, true));
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 50, 0, 0, 0, 0.5);
														});
													});
												});
											});
										});
									});
								});
							});
						} else {
							// Subar 2 or 3 for the off hand: levels II and VI, then nine SUNON_3
							// bursts of 60.
							if (TotemssModVariables.MapVariables.get(world).Subar == 2 || TotemssModVariables.MapVariables.get(world).Subar == 3) {
								if (entity instanceof LivingEntity _livingEntity8 && !_livingEntity8.m_9236_().m_5776_())
									_livingEntity8.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1200, 1, false, true));
								if (entity instanceof LivingEntity _livingEntity9 && !_livingEntity9.m_9236_().m_5776_())
									_livingEntity9.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 5, false, true));
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_3.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 60, 0, 0, 0, 0.5);
															});
														});
													});
												});
											});
										});
									});
								});
							} else {
								// Subar 4 for the off hand: levels III and X, then nine SUNON_4
								// bursts of 70; any Subar outside 0 to 4 leaves this clear-weather
								// task with nothing to do.
								if (TotemssModVariables.MapVariables.get(world).Subar == 4) {
									if (entity instanceof LivingEntity _livingEntity14 && !_livingEntity14.m_9236_().m_5776_())
										_livingEntity14.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1200, 2, false, true));
									if (entity instanceof LivingEntity _livingEntity15 && !_livingEntity15.m_9236_().m_5776_())
										_livingEntity15.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 1200, 9, false, true));
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
													TotemssMod.queueServerWork(3, () -> {
														if (world instanceof ServerLevel _level)
															_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
														TotemssMod.queueServerWork(3, () -> {
															if (world instanceof ServerLevel _level)
																_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
															TotemssMod.queueServerWork(3, () -> {
																if (world instanceof ServerLevel _level)
																	_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
																TotemssMod.queueServerWork(3, () -> {
																	if (world instanceof ServerLevel _level)
																		_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNON_4.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 70, 0, 0, 0, 0.5);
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
					}
				} else {
					// Rain or thunder fallback for the off hand: 180 SUNOFF particles over nine
					// bursts, with Subar ignored.
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
												TotemssMod.queueServerWork(3, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.SUNOFF.get()), entity.m_20185_(), (entity.m_20186_() + (entity.m_20206_() / 2)), entity.m_20189_(), 20, 0, 0, 0, 0.5);
												});
											});
										});
									});
								});
							});
						});
					});
				}
			});
			// An off-hand use also ends by cancelling the event. The else-if means this block
			// never runs when the main hand already matched, so at most one totem is consumed per
			// call.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
