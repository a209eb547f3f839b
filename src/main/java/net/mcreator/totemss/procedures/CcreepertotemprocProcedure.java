/*
 * Saves a dying living entity that holds the charged creeper totem item, checking the main hand
 * first and then the off hand. When the item is found, the code announces the pop to all players,
 * clears that hand and applies a set of effects. It also sets health to 6, plays two sounds,
 * raises an animation flag and cancels the death. A chain of delayed server tasks then plays a
 * particle burst over about 50 ticks and sets persistent flags that other code can read.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Forge registers the static handlers of this class on the event bus, so onEntityDeath runs for
 * every living entity's death on any side that posts the event.
 */
@Mod.EventBusSubscriber
public class CcreepertotemprocProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// Passes the event itself, so a match can cancel the death, and uses the dying entity's
		// own level and position for the sounds.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event; with a null event the death-cancel step at the
	 * end of each branch is skipped, but every other effect still happens.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Each of the two branches is a full copy of the same sequence, differing mainly in which hand
	 * is tested and cleared; a non-living entity falls back to the empty stack and never matches
	 * either branch.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity has no hand, data or position to work with, so nothing happens.
		if (entity == null)
			return;
		// Main-hand case; it is checked first, so a totem in both hands consumes only the
		// main-hand one.
		if ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.CHARGED_CREEPERTOTEM.get()) {
			// Mobs and all other entities, players included, are announced under separate
			// world-wide switches stored in the map variables, so chat spam from mobs can be
			// turned off on its own.
			if (entity instanceof Mob) {
				// The message goes only from the server side and only when a server instance
				// exists; on the client both checks fail and no chat is sent.
				if ((TotemssModVariables.MapVariables.get(world).UsetotemListMob) && (!world.m_5776_() && world.m_7654_() != null))
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §bCharged Creeper Totem")), false);
			} else {
				if ((TotemssModVariables.MapVariables.get(world).Usetotemlist) && (!world.m_5776_() && world.m_7654_() != null))
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §bCharged Creeper Totem")), false);
			}
			// Runs 50 ticks after the pop, the same delay as the last particle stage, and marks
			// the entity with ChargedEx for other code to read.
			TotemssMod.queueServerWork(50, () -> {
				entity.getPersistentData().m_128379_("ChargedEx", (true));
			});
			// Growing particle burst, one stage every 5 ticks
			TotemssMod.queueServerWork(5, () -> {
				// Stage 1 of ten; each stage queues the next one 5 ticks after it runs, so stage n
				// fires about 5·n ticks after the pop. Positions are read from the entity when
				// each stage runs, so the burst follows an entity that moves. Particles are sent
				// only when the world is a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 10, 1, 2, 1, 0.05);
				TotemssMod.queueServerWork(5, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 25, 2, 3, 2, 0.05);
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
					TotemssMod.queueServerWork(5, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 35, 2.5, 3.5, 2.5, 0.05);
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
						TotemssMod.queueServerWork(5, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 50, 3, 4, 3, 0.05);
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
							TotemssMod.queueServerWork(5, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 75, 3.5, 4.5, 3.5, 0.05);
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
								TotemssMod.queueServerWork(5, () -> {
									// Stage 6 sends the largest thunder cloud, 150 particles;
									// stages 7 and 8 fall back to 90 and 100, and this is the only
									// stage whose charged particles have a spread of 1, 2, 1.
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 150, 4, 5, 4, 0.05);
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 1, 2, 1, 1);
									TotemssMod.queueServerWork(5, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 90, 4.5, 5.5, 4.5,
													0.05);
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
										TotemssMod.queueServerWork(5, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 100, 5, 6, 5, 0.05);
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(),
														25, 0, 0, 0, 1);
											TotemssMod.queueServerWork(5, () -> {
												// Stages 9 and 10 send only charged particles, so
												// the thunder cloud ends after stage 8.
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(),
															25, 0, 0, 0, 1);
												TotemssMod.queueServerWork(5, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(),
																25, 0, 0, 0, 1);
													// At the last stage, about 50 ticks in, one more
													// effect is added for 1000 ticks at amplifier 1, but
													// only on the server side.
													if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
														_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000, 1, false, true));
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
			// The Tnts flag is set at once, unlike ChargedEx, which waits 50 ticks.
			entity.getPersistentData().m_128379_("Tnts", (true));
			// Sets health to 6 before the death is cancelled below, so the entity comes back with
			// that much health instead of staying at zero.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(6);
			if (entity instanceof LivingEntity _entity) {
				// An empty air stack with count 1 is put in the main hand, which consumes the
				// totem whatever the size of the held stack.
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				// Players also mark their inventory as changed so the cleared slot is saved and
				// sent on.
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Six effects follow, all server side only: durations are in ticks, for example 3000
			// ticks is 150 seconds at 20 ticks per second, and the amplifier is one below the
			// shown level, so 2 means level III.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 3000, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 3000, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 3, false, true));
			// Both sounds play at the position passed in, not the live entity position. On the
			// server, playSound with a null player sends the sound to every nearby client; on the
			// client, playLocalSound plays it for the local listener only.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.primed")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.primed")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// Only entities that carry the player-variables capability get the animation flag;
				// for the rest ifPresent does nothing. The capability's own sync call sends the
				// new value to the client.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Ccreepertotemanim = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// LivingDeathEvent is cancelable, so in the normal path this cancel keeps the entity
			// alive; the DENY result only applies to other events that carry a result instead.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.CHARGED_CREEPERTOTEM.get()) {
			// Off-hand case, reached only when the main hand did not hold the totem. Unlike the
			// main-hand branch, the hand is cleared after the effects, sounds and capability
			// update, and two of the effects are applied in a different order.
			if (entity instanceof Mob) {
				if ((TotemssModVariables.MapVariables.get(world).UsetotemListMob) && (!world.m_5776_() && world.m_7654_() != null))
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §bCharged Creeper Totem")), false);
			} else {
				if ((TotemssModVariables.MapVariables.get(world).Usetotemlist) && (!world.m_5776_() && world.m_7654_() != null))
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("§e💥 §o§l" + entity.m_5446_().getString() + "§e ha popeado §bCharged Creeper Totem")), false);
			}
			// Same 50-tick ChargedEx delay as in the main-hand branch.
			TotemssMod.queueServerWork(50, () -> {
				entity.getPersistentData().m_128379_("ChargedEx", (true));
			});
			// Growing particle burst, one stage every 5 ticks
			TotemssMod.queueServerWork(5, () -> {
				// Same ten-stage particle chain as above, with the same counts, spreads and 5-tick
				// spacing.
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 10, 1, 2, 1, 0.05);
				TotemssMod.queueServerWork(5, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 25, 2, 3, 2, 0.05);
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
					TotemssMod.queueServerWork(5, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 35, 2.5, 3.5, 2.5, 0.05);
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
						TotemssMod.queueServerWork(5, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 50, 3, 4, 3, 0.05);
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
							TotemssMod.queueServerWork(5, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 75, 3.5, 4.5, 3.5, 0.05);
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
								TotemssMod.queueServerWork(5, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 150, 4, 5, 4, 0.05);
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 1, 2, 1, 1);
									TotemssMod.queueServerWork(5, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 90, 4.5, 5.5, 4.5,
													0.05);
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 25, 0, 0, 0, 1);
										TotemssMod.queueServerWork(5, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.THUNDERPARTICLE.get()), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 100, 5, 6, 5, 0.05);
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(),
														25, 0, 0, 0, 1);
											TotemssMod.queueServerWork(5, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(),
															25, 0, 0, 0, 1);
												TotemssMod.queueServerWork(5, () -> {
													if (world instanceof ServerLevel _level)
														_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CHARGEDPARTICLES.get()), entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(),
																25, 0, 0, 0, 1);
													// The delayed 1000-tick effect at the end of the
													// chain, also server side only.
													if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
														_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1000, 1, false, true));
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
			// Tnts is set at once and health is set to 6, exactly as in the main-hand branch.
			entity.getPersistentData().m_128379_("Tnts", (true));
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(6);
			// Same six effects and durations as the main-hand branch; only the order of the second
			// and third differs.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 3000, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 3000, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 3, false, true));
			// The totem-use sound and the creeper-primed sound play at the death position, handled
			// by side as described above.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.primed")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.primed")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				boolean _setval = true;
				// Raises the same animation flag for entities that carry the capability.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Ccreepertotemanim = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The off-hand totem is cleared only here, after the effects and sounds, again with a
			// single air stack, and a player's inventory is marked changed.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// Cancels the death in the same way as the main-hand branch; with a null event from
			// the public overload, the entity is not saved.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
