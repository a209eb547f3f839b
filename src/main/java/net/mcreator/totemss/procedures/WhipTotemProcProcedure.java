/*
 * Turns a death into a totem save when the dying living entity holds a Whip Totem in either hand.
 * The Forge death event routes into execute, which checks the main hand first and only then the
 * offhand. The matching branch may broadcast a chat notice, then sets health to 3, swaps the totem
 * for a single Whip, plays the totem sound, applies five effects, starts a ten-burst particle
 * sequence and flags the whip-totem animation. It finally cancels the event so the entity
 * survives. The world-wide Usetotemlist and UsetotemListMob flags gate the announcement for
 * non-mob and mob entities separately.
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
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the Forge event bus, so onEntityDeath runs for every living-entity death without
 * manual wiring.
 */
@Mod.EventBusSubscriber
public class WhipTotemProcProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// Passes the event itself so the handler can cancel it, along with the level and the
			// position captured at the moment of death; the sound later plays at these
			// coordinates.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(),
					event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event; with a null event the save effects still apply,
	 * but the final cancel step is skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Shared body for both entry points; event may be null, and only the cancel step at the end
	 * depends on it.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The main hand is checked first, and a non-living entity yields the empty stack, which
		// never matches. If both hands hold the totem, only the main-hand one is consumed, because
		// the offhand branch is an else.
		if ((entity instanceof LivingEntity _livEnt0 ? _livEnt0.m_21205_() : ItemStack.f_41583_)
				.m_41720_() == TotemssModItems.WHIP_TOTEM.get()) {
			// Mobs and all other entities, players included, are announced under separate world
			// toggles, so mob pops can be silenced while player pops still show.
			if (entity instanceof Mob) {
				// Only the server, which has a player list, broadcasts; the false argument sends
				// the notice as a chat line rather than an overlay.
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_()
						&& world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_("\u00a7e\ud83d\udca5 \u00a7o\u00a7l" + entity.m_5446_().getString() + "\u00a7e ha popeado Whip Totem"),
									false);
			} else {
				// Non-mob entities such as players are announced only when Usetotemlist is on.
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_()
						&& world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_("\u00a7e\ud83d\udca5 \u00a7o\u00a7l" + entity.m_5446_().getString() + "\u00a7e ha popeado Whip Totem"),
									false);
			}
			// Health is set to 3, not healed by 3, so the entity ends at one and a half hearts
			// whatever its maximum is.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3F);
			if (entity instanceof LivingEntity _entity) {
				// The totem stack in the main hand is replaced outright by a fresh one-item Whip.
				// This is what consumes the totem, so a later death with the Whip in hand does not
				// match again.
				ItemStack _setstack = new ItemStack(TotemssModItems.WHIP.get()).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				// Marks the player inventory as changed so the replaced hand item is saved and
				// synced.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			if (world instanceof Level _level) {
				// The server side plays the totem sound for nearby players at the death
				// coordinates; the client side plays it only locally.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 15000, 5, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 1, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 5000, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, true));
			// Particle burst now, then nine more bursts spaced 3 ticks apart
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
						(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
			// Each queued task spawns one burst and then queues the next, so bursts land at 3, 6,
			// … 27 ticks after the save. Each burst reads the entity's position when it runs, so
			// the cloud follows a moving entity: 45 particles at half its height, with no spread
			// and speed 0.7.
			TotemssMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
							(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
								(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
									(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
										(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
											(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
												(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
													(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
														(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0,
														0.7);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
															(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0,
															0, 0.7);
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
				// Sets the animation flag and pushes it to the client only when the entity carries
				// the player-variables capability; entities without it skip this step silently.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AnimWhipTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Cancelling the death event is what keeps the entity alive; the DENY path applies
			// only to events that cannot be cancelled but carry a result.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_)
				.m_41720_() == TotemssModItems.WHIP_TOTEM.get()) {
			// Offhand mirror of the main-hand branch; it is reached only when the main hand does
			// not hold the totem.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_()
						&& world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_("\u00a7e\ud83d\udca5 \u00a7o\u00a7l" + entity.m_5446_().getString() + "\u00a7e ha popeado Whip Totem"),
									false);
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_()
						&& world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(
									Component.m_237113_("\u00a7e\ud83d\udca5 \u00a7o\u00a7l" + entity.m_5446_().getString() + "\u00a7e ha popeado Whip Totem"),
									false);
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3F);
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(TotemssModItems.WHIP.get()).m_41777_();
				_setstack.m_41764_(1);
				// Puts the Whip into the offhand, where the consumed totem was.
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS
							.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 15000, 5, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000, 1, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 5000, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, true));
			// Particle burst now, then nine more bursts spaced 3 ticks apart
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
						(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
			// Same chain of nine queued bursts as in the main-hand branch, ending 27 ticks after
			// the save.
			TotemssMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
							(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
								(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
									(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()), (entity.m_20185_()),
										(entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
											(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
												(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
													(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0,
													0.7);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
														(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0,
														0.7);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.WHIPARTICLE.get()),
															(entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0,
															0, 0.7);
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
				// Same capability flag and sync as in the main-hand branch.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AnimWhipTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Cancellation here again prevents the death.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
