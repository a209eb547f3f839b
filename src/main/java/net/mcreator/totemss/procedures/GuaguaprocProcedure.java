/*
 * Intercepts a living entity's death when it holds the GUAGUA_DE_PAN_TOTEM item in the main or off
 * hand. It uses up that totem, leaves the entity at health 6 with long-lasting effects, plays the
 * totem-use sound, emits repeated particle bursts and sets an animation variable. The Forge death
 * handler feeds the private execute, which does all the work and then cancels the event. The
 * public execute runs the same steps with no event, so there the death itself is not vetoed. The
 * main hand is checked first, so when both hands hold the totem only the main-hand one is spent.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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
public class GuaguaprocProcedure {
	/**
	 * Called by Forge for each LivingDeathEvent; passes the dying entity's level and its position
	 * at that moment, which the sound uses later.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event == null || event.getEntity() == null) {
			return;
		}
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Runs the totem logic with a null event: the entity is healed, emptied-handed and given
	 * effects as usual, but no death event is cancelled here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Both branches follow the same order: set health, empty the hand, play the sound, apply
	 * effects, spawn particles, set the animation flag, then veto the event. Only the hand and the
	 * effect list differ between them.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.GUAGUA_DE_PAN_TOTEM.get()) {
			// Health is set to 6 first; once the death event is cancelled below, this is the
			// health the entity keeps.
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21153_(6);
			}
			if (entity instanceof LivingEntity _entity) {
				// Replaces the main-hand stack with a one-item stack of the Blocks.f_50016_ item,
				// which removes the totem; for a player the inventory is then flagged as changed.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// On the server the totem-use sound is played for nearby listeners at the passed
			// position; on the client it is played only locally; a world that is not a Level plays
			// nothing.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Each effect lasts 99999 ticks, about 83 minutes at 20 ticks per second. The third
			// argument is the amplifier, one below the shown level, so 50 means level 51. Effects
			// are added only on the server side.
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 99999, 50, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 99999, 2, false, true));
			// SOLARGRACE gets amplifier 1 here; the off-hand branch uses 0 and adds MAGMATIC as
			// well.
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.SOLARGRACE.get(), 99999, 1, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.IRON_ARMS.get(), 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 99999, 9, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.METEORIC.get(), 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMMUNITY.get(), 99999, 98, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.REINFORCED_GRACE.get(), 99999, 0, false, true));
			// Amplifier 99 here; the off-hand branch gives the same effect amplifier 255.
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 99999, 99, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 99999, 19, false, true));
			// First of ten bursts of 200 particles at the entity's mid-height, with zero offset
			// and speed 0.8. The nested queue below adds nine more, each queued only once the
			// previous one runs, 3 ticks apart, so the last lands 27 ticks after the first. Each
			// burst re-reads the entity's position, so the bursts follow the entity if it moves.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
			// Queuing happens whatever the world type; the lambdas capture world and entity, so a
			// non-server world still schedules all nine steps but spawns nothing.
			TotemssMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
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
				// Sets guguanim on the entity's player-variable capability and syncs it; an entity
				// without that capability skips this through ifPresent.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.guguanim = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Cancelling the death event is what stops the death. If the event cannot be
			// cancelled, a DENY result is set instead, and with a null event (public execute)
			// neither happens.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.GUAGUA_DE_PAN_TOTEM.get()) {
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21153_(6);
			}
			if (entity instanceof LivingEntity _entity) {
				// Same consumption as in the main-hand branch, applied to the off hand.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 99999, 50, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 99999, 2, false, true));
			// SOLARGRACE at amplifier 0 plus MAGMATIC at amplifier 2 set this branch's effects
			// apart, together with amplifier 255 on f_19617_ below.
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.SOLARGRACE.get(), 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.MAGMATIC.get(), 99999, 2, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.IRON_ARMS.get(), 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 99999, 9, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.METEORIC.get(), 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMMUNITY.get(), 99999, 98, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(TotemssModMobEffects.REINFORCED_GRACE.get(), 99999, 0, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 99999, 255, false, true));
			if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 99999, 19, false, true));
			// Same ten-burst particle schedule as the main-hand branch, 3 ticks apart.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
			TotemssMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_() + (entity.m_20206_() / 2f), entity.m_20189_(), 200, 0, 0, 0, 0.8);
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
				// Sets and syncs the animation flag as in the main-hand branch.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.guguanim = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Vetoes the death the same way as the main-hand branch.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
