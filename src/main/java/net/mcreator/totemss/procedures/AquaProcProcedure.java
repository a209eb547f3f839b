/*
 * Turns a living entity's death into a rescue when the entity holds the AQUA_TOTEM item, checking
 * the main hand first and the off hand only after that. onEntityDeath receives LivingDeathEvent
 * and forwards the entity's level and position to the private execute. The public execute reaches
 * the same code with a null event. For the matching hand, execute posts an optional chat line,
 * moves the entity 80 blocks up, plays sounds and particles, and sets Anim_AquaTotem through the
 * player-variables capability. It then queues delayed hand changes and six effects through
 * TotemssMod.queueServerWork, with one timeline for mobs and another for all other entities, and
 * finally cancels the event.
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class AquaProcProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// Passing the LivingDeathEvent selects the private six-argument overload, so the
			// cancel step at the end applies; x, y and z are the entity's position at the moment
			// of death.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers without an event. Everything runs the same except the final cancel
	 * step, which needs a non-null event, so a death in progress is not stopped through this path.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity ends the call before any world or item access.
		if (entity == null)
			return;
		// The off-hand branch is an else-if, so with a totem in both hands only the main-hand one
		// is handled per call.
		if ((entity instanceof LivingEntity _livEnt0 ? _livEnt0.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.AQUA_TOTEM.get()) {
			// Mobs and everything else, players included, are gated by two separate world flags,
			// UsetotemListMob and Usetotemlist; both also need m_5776_ to be false and a non-null
			// m_7654_.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null) {
					(world.m_7654_().m_6846_()).m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A79\u00A7oAqua Totem")), false);
				}
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null) {
					(world.m_7654_().m_6846_()).m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A79\u00A7oAqua Totem")), false);
				}
			}
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21153_(3);
			}
			// The hand that held the totem gets a fresh stack here; the Player-only m_6596_ call
			// follows every hand change in this method.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50016_).m_41777_());
			if (entity instanceof Player _player)
				_player.m_150109_().m_6596_();
			// Move the saved entity 80 blocks up
			Entity _ent = entity;
			// x, y and z are not updated after this move, so every later use of them, including
			// the first sound, the particles and the delayed underwater sound, points at the spot
			// the entity left.
			_ent.m_6021_(x, y + 80, z);
			// Server players also get the same target and their current rotation passed through
			// f_8906_; other entities rely on m_6021_ alone.
			if (_ent instanceof ServerPlayer _serverPlayer)
				_serverPlayer.f_8906_.m_9774_(x, y + 80, z, _ent.m_146908_(), _ent.m_146909_());
			// Two totem sounds play, one at the old position and one at y + 80; each uses m_5594_
			// with a null first argument when m_5776_ is false and m_7785_ otherwise.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y + 80, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y + 80, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Only a ServerLevel spawns particles: 400 of AQUAPARTICLE half a block above the
			// death spot, spread 0.1 on each axis, speed 0.5.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.AQUAPARTICLE.get()), x, y + 0.5, z, 400, 0.1, 0.1, 0.1, 0.5);
			{
				boolean _setval = true;
				// ifPresent makes this a no-op for entities without the capability; the flag is
				// set true and synced at once, and nothing in this method sets it back.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_AquaTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Mob timeline: f_42447_ goes into the hand now, then the nested delays of 51, 1 and
			// 20 ticks add up, so the hand changes land at ticks 51 and 52 and the effects at tick
			// 72. Each lambda captures this same entity object.
			if (entity instanceof Mob) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_).m_41777_());
				if (entity instanceof Player _player)
					_player.m_150109_().m_6596_();
				TotemssMod.queueServerWork(51, () -> {
					// putwater is written only on mobs and only after the 51-tick wait; it is set
					// true and never cleared here.
					entity.getPersistentData().m_128379_("putwater", (true));
					if (entity instanceof LivingEntity _entity)
						_entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50016_).m_41777_());
					if (entity instanceof Player _player)
						_player.m_150109_().m_6596_();
					// The one-tick gap puts the cleared hand and the f_42446_ stack on consecutive
					// ticks.
					TotemssMod.queueServerWork(1, () -> {
						if (entity instanceof LivingEntity _entity)
							_entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_).m_41777_());
						if (entity instanceof Player _player)
							_player.m_150109_().m_6596_();
						TotemssMod.queueServerWork(20, () -> {
							if (entity instanceof LivingEntity _entity)
								_entity.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50016_).m_41777_());
							if (entity instanceof Player _player)
								_player.m_150109_().m_6596_();
							// Effects need m_6084_ to hold when this last task runs, and each also
							// needs the entity's own level not to be client side. Duration and
							// amplifier pairs: 600/3, 80/4, 2000/0, 200/2, 700/1 and 2400/1, all
							// with ambient false and visible true; amplifier 3 shows as level IV.
							if (entity.m_6084_()) {
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 3, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 4, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 2000, 0, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 2400, 1, (false), (true)));
							}
						});
					});
				});
			} else {
				// The stack is kept in _bucket so the 60-tick task reaches that exact object by
				// reference rather than through a hand slot.
				ItemStack _bucket = new ItemStack(Items.f_42447_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21008_(InteractionHand.MAIN_HAND, _bucket);
				if (entity instanceof Player _player)
					_player.m_150109_().m_6596_();
				// After 60 ticks the bucket given here is emptied wherever it now is, and whatever the
				// hand holds then is left alone. Then, under the same m_6084_ check, the same six
				// effects are applied, plus an underwater sound at the original spot.
				TotemssMod.queueServerWork(60, () -> {
					_bucket.m_41764_(0);
					if (entity instanceof Player _player)
						_player.m_150109_().m_6596_();
					if (entity.m_6084_()) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 3, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 4, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 2000, 0, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 2400, 1, (false), (true)));
						// Only the non-mob path plays this sound; the mob path ends at tick 72
						// with the effects alone.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.underwater.enter")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.underwater.enter")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
				});
			}
			// Cancel the death so the entity survives
			if (event != null && event.isCancelable()) {
				// LivingDeathEvent is cancelable, so setCanceled is the branch taken from
				// onEntityDeath; DENY covers an event that is not cancelable but has a result.
				// This runs before any queued task fires.
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		} else if ((entity instanceof LivingEntity _livEnt39 ? _livEnt39.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.AQUA_TOTEM.get()) {
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null) {
					(world.m_7654_().m_6846_()).m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A79\u00A7oAqua Totem")), false);
				}
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null) {
					(world.m_7654_().m_6846_()).m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A79\u00A7oAqua Totem")), false);
				}
			}
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21153_(3);
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Blocks.f_50016_).m_41777_());
			if (entity instanceof Player _player)
				_player.m_150109_().m_6596_();
			// Move the saved entity 80 blocks up
			Entity _ent = entity;
			// As in the main-hand branch, x, y and z keep the death position after this move.
			_ent.m_6021_(x, y + 80, z);
			if (_ent instanceof ServerPlayer _serverPlayer)
				_serverPlayer.f_8906_.m_9774_(x, y + 80, z, _ent.m_146908_(), _ent.m_146909_());
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y + 80, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y + 80, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Same 400-particle burst at the death spot, again only on a ServerLevel.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.AQUAPARTICLE.get()), x, y + 0.5, z, 400, 0.1, 0.1, 0.1, 0.5);
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_AquaTotem = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Same 51 + 1 + 20 tick mob sequence as above, writing putwater and acting on the off
			// hand.
			if (entity instanceof Mob) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42447_).m_41777_());
				if (entity instanceof Player _player)
					_player.m_150109_().m_6596_();
				TotemssMod.queueServerWork(51, () -> {
					entity.getPersistentData().m_128379_("putwater", (true));
					if (entity instanceof LivingEntity _entity)
						_entity.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Blocks.f_50016_).m_41777_());
					if (entity instanceof Player _player)
						_player.m_150109_().m_6596_();
					TotemssMod.queueServerWork(1, () -> {
						if (entity instanceof LivingEntity _entity)
							_entity.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42446_).m_41777_());
						if (entity instanceof Player _player)
							_player.m_150109_().m_6596_();
						TotemssMod.queueServerWork(20, () -> {
							if (entity instanceof LivingEntity _entity)
								_entity.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Blocks.f_50016_).m_41777_());
							if (entity instanceof Player _player)
								_player.m_150109_().m_6596_();
							// Same m_6084_ gate and the same six effects as the main-hand mob
							// path.
							if (entity.m_6084_()) {
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 3, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 4, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 2000, 0, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, (false), (true)));
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 2400, 1, (false), (true)));
							}
						});
					});
				});
			} else {
				// Held by reference so the delayed task changes this stack wherever it has moved.
				ItemStack _bucket = new ItemStack(Items.f_42447_);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21008_(InteractionHand.OFF_HAND, _bucket);
				if (entity instanceof Player _player)
					_player.m_150109_().m_6596_();
				// Same 60-tick sequence as for the main hand, for the bucket given to the off hand.
				TotemssMod.queueServerWork(60, () -> {
					_bucket.m_41764_(0);
					if (entity instanceof Player _player)
						_player.m_150109_().m_6596_();
					if (entity.m_6084_()) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 3, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 4, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 2000, 0, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 700, 1, (false), (true)));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 2400, 1, (false), (true)));
						// The underwater sound again uses the death coordinates, not the raised
						// position.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.underwater.enter")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ambient.underwater.enter")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
				});
			}
			// Cancel the death so the entity survives
			if (event != null && event.isCancelable()) {
				// Same cancel step as the main-hand branch; with a null event from the public
				// execute, neither call runs.
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
