/*
 * When a living entity dies holding TotemssModItems.LEFT_TOTEM in the m_21206_ stack and
 * RIGHT_TOTEM in the m_21205_ stack, the death event is cancelled and a totem effect plays
 * instead. onEntityDeath hands the Forge event to the private execute, which may send a text
 * naming the entity, passes 6 to m_21153_, replaces both hand stacks, plays the totem-use sound,
 * adds four effects, starts eight particle bursts and sets DualTotemAnim. It then cancels the
 * event. The public execute does all the same steps except the cancel, because it has no event to
 * cancel.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
public class DualTotemProcProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * For callers without an event: null is passed in, so every step runs except the final cancel
	 * or deny.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Both checks must hold and the hands are not interchangeable, so the two totems held in
		// swapped hands fail. A non-living entity is tested with ItemStack.f_41583_ in place of
		// either hand stack.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.LEFT_TOTEM.get()
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.RIGHT_TOTEM.get()) {
			// Separate map-wide switches gate the message: UsetotemListMob for Mob instances and
			// Usetotemlist for every other entity, players included. In both cases nothing is sent
			// while m_5776_ is true or m_7654_ returns null.
			if (entity instanceof Mob) {
				if (TotemssModVariables.MapVariables.get(world).UsetotemListMob && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A7bDu\u00A7cal \u00A7eTotem")),
									false);
			} else {
				if (TotemssModVariables.MapVariables.get(world).Usetotemlist && !world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(Component.m_237113_(("\u00A7e\uD83D\uDCA5 \u00A7o\u00A7l" + entity.m_5446_().getString() + "\u00A7e ha popeado \u00A7bDu\u00A7cal \u00A7eTotem")),
									false);
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(6);
			// Each hand gets its own new one-item stack of Blocks.f_50016_, so the totem pair no
			// longer sits in the hands for a later death. For a Player, m_6596_ is also called on
			// m_150109_.
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// The sound uses the x, y and z fixed at death and looks up the same id on both
			// branches. m_5594_, with a null first argument, is used when m_5776_ is false, and
			// m_7785_ otherwise.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Each effect is added only when the entity's own level reports m_5776_ false. By
			// MobEffectInstance's constructor, the four get durations 2000, 400, 1000 and 400 and
			// amplifiers 4, 1, 2 and 0, with ambient off and particles visible.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 2000, 4, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 1000, 2, false, true));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BEAREROFTHE_CURSE.get(), 400, 0, false, true));
			// The first burst fires at once, only on a ServerLevel. It sends 35 particles of each
			// of two types at the entity's m_20185_ and m_20189_, raised half of m_20206_ above
			// m_20186_, with zero spread and speed 0.3.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
			// Seven more bursts follow, and each lambda queues the next from inside itself with
			// queueServerWork(3, ...), so they chain rather than all being queued at once.
			// Position is re-read inside every lambda, so a burst follows the entity if it has
			// moved.
			TotemssMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() / 2), entity.m_20189_(), 35, 0, 0, 0, 0.3);
									});
								});
							});
						});
					});
				});
			});
			{
				// ifPresent makes this a no-op for any entity lacking PLAYER_VARIABLES_CAPABILITY.
				// Otherwise the flag is set and pushed out with syncPlayerVariables.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DualTotemAnim = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Cancelling the LivingDeathEvent is what keeps the entity alive after the steps
			// above. An event that cannot be cancelled but has a result gets DENY instead.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			} else if (event != null && event.hasResult()) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
