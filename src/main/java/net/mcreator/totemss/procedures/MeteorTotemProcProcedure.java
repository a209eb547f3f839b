/*
 * Intercepts each LivingDeathEvent and, when the dying entity holds TotemssModItems.METEOR_TOTEM
 * in its main hand or, failing that, its off hand, cancels the death and applies the totem's
 * effects. Both branches run the same sequence: an optional server-wide chat announcement gated by
 * world MapVariables flags, replacing the stack in that hand, the totem sound, a set of
 * MobEffectInstances, particle bursts chained through TotemssMod.queueServerWork, and setting the
 * AnimMeteorTotem capability flag. The public execute overload runs the same logic with no event,
 * so nothing is canceled or denied on that path.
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
import net.minecraft.world.entity.monster.Monster;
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

/**
 * Registered on the Forge event bus through the annotation, so onEntityDeath is found without any
 * manual registration; the class holds no state of its own.
 */
@Mod.EventBusSubscriber
public class MeteorTotemProcProcedure {
	/**
	 * Skips null events and null entities; LivingDeathEvent is cancelable, which is what lets the
	 * private execute keep the entity from dying.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// The level and coordinates come from the dying entity itself through m_9236_,
			// m_20185_, m_20186_ and m_20189_, so the sound is played where the entity stands.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers without an event: it delegates with a null event, so the cancel and
	 * DENY steps at the end of each branch are skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Returns at once for a null entity; otherwise at most one branch runs, because the off-hand
	 * check is an else-if on the main-hand check.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) {
			return;
		}
		// A non-living entity falls back to ItemStack.f_41583_ for the comparison; only a living
		// entity's m_21205_ stack can match the totem item.
		if ((entity instanceof LivingEntity _livingEntity66 ? _livingEntity66.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.METEOR_TOTEM.get()) {
			// Mobs and all other entities are announced under separate world flags,
			// UsetotemListMob and Usetotemlist, so the two kinds can be switched on or off
			// independently.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
					// The broadcast runs only when m_5776_ is false and m_7654_ is non-null; the
					// message joins the entity's m_5446_ string into a fixed formatted text, and
					// the false argument is passed through unchanged.
					if (!world.m_5776_()) {
						if (world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e\uD83D\uDCA5 §o§l" + entity.m_5446_().getString() + "§e ha popeado §cMeteor Totem")), false);
					}
				}
			} else if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
				if (!world.m_5776_()) {
					if (world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e\uD83D\uDCA5 §o§l" + entity.m_5446_().getString() + "§e ha popeado §cMeteor Totem")), false);
				}
			}
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21153_(6);
			}
			// A fresh single-count stack of Blocks.f_50016_ is put into MAIN_HAND, the hand the
			// totem was found in, so the totem stack is no longer there afterwards.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setval = new ItemStack(Blocks.f_50016_).m_41777_();
				_setval.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setval);
				// For players the inventory's m_6596_ is also called after the hand changes; other
				// living entities skip this.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Server and client use different calls: m_5594_ with a null first argument at the
			// block position, otherwise m_7785_ at the exact coordinates; the sound is looked up
			// by the "item.totem.use" key in the Forge sound registry.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Only Monster entities get this extra effect: 3500 ticks at amplifier 19, i.e. level
			// 20, with the visible flag false.
			if (entity instanceof Monster && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 3500, 19, false, false));
			// Each effect line checks m_5776_ on the entity's own level; the MobEffectInstance
			// arguments are effect, duration in ticks, amplifier and two flags, so 3500 ticks at
			// 20 ticks per second lasts 175 seconds and amplifier 4 means level 5.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 3500, 4, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 3500, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3500, 1, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3500, 2, false, true));
			// This effect is shorter than the rest: 1000 ticks, or 50 seconds, at amplifier 3,
			// i.e. level 4.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1000, 3, false, true));
			// The mod's own METEORIC effect runs for the same 3500 ticks at amplifier 0, the
			// lowest level.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.METEORIC.get(), 3500, 0, false, true));
			// First burst, sent right away: 60 particles with zero spread and speed 0.8, placed at
			// m_20186_ plus half of m_20206_; it only happens when the world is a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
			// Ten bursts of particles, three ticks apart
			TotemssMod.queueServerWork(3, () -> {
				// Each lambda reads the entity's position when it runs, not when it was queued, so
				// later bursts follow an entity that has moved; because each delay is queued from
				// inside the previous one, the last burst comes 27 units after the first.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
											TotemssMod.queueServerWork(3, () -> {
												// Innermost burst, the tenth; it queues nothing
												// further, so the chain ends here.
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
											});
										});
									});
								});
							});
						});
					});
				});
			});
			{
				// Held in an effectively final local so the capability lambda can capture it.
				boolean _setval = true;
				// ifPresent skips entities that lack PLAYER_VARIABLES_CAPABILITY; for those that
				// have it, syncPlayerVariables runs right after the flag is set so the new value
				// is passed on.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AnimMeteorTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Canceling LivingDeathEvent keeps the entity alive; the DENY branch applies only to
			// events that are not cancelable but carry a result.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livingEntity127 ? _livingEntity127.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.METEOR_TOTEM.get()) {
			// Same announcement rules as the main-hand branch: Mob entities use UsetotemListMob,
			// all others use Usetotemlist.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob) {
					if (!world.m_5776_()) {
						if (world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_("§e\uD83D\uDCA5 §o§l" + entity.m_5446_().getString() + "§e ha popeado §cMeteor Totem"), false);
					}
				}
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist) {
					if (!world.m_5776_()) {
						if (world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e\uD83D\uDCA5 §o§l" + entity.m_5446_().getString() + "§e ha popeado §cMeteor Totem")), false);
					}
				}
			}
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21153_(6);
			}
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setval = new ItemStack(Blocks.f_50016_).m_41777_();
				_setval.m_41764_(1);
				// Only OFF_HAND is overwritten here, so anything in the main hand stays where it
				// is.
				_entity.m_21008_(InteractionHand.OFF_HAND, _setval);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Applied before the sound here, the reverse of the main-hand branch; the two steps do
			// not depend on each other.
			if (entity instanceof Monster && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 3500, 19, false, false));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// The same five effects, durations and amplifiers as in the main-hand branch, each
			// checked against m_5776_ on the entity's level.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 3500, 4, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 3500, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3500, 1, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3500, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1000, 3, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.METEORIC.get(), 3500, 0, false, true));
			// Immediate burst with the same count, offset and speed as the main-hand branch; nine
			// more follow through the queued chain.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
			// Ten bursts of particles, three ticks apart
			TotemssMod.queueServerWork(3, () -> {
				// As above, the position is read again at run time inside each lambda, so the
				// bursts track the entity's current place.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
											TotemssMod.queueServerWork(3, () -> {
												// Last burst of the off-hand chain; nothing further
												// is queued after it.
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.METEORIC_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 60, 0, 0, 0, 0.8);
											});
										});
									});
								});
							});
						});
					});
				});
			});
			{
				boolean _setval = true;
				// Sets AnimMeteorTotem and syncs it exactly as the main-hand branch does; entities
				// without the capability are skipped.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AnimMeteorTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Without an event, as with calls through the public execute overload, neither cancel
			// nor DENY happens.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
