/*
 * Turns a death into a survival when the dying entity holds the Reinforced Totem. A Forge
 * death-event listener checks one held stack, then the other. On a match it announces the pop,
 * replaces the totem's slot with a new stack and plays the totem-use sound. It then writes a set
 * of flags into the player-variables capability and persistent data, adds several mob effects and
 * cancels the death event. The two branches repeat the same sequence against the same world and
 * entity, chiefly differing in which hand slot they test and overwrite, and the public overload
 * runs that sequence with no event to cancel.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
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
 * Registered on the Forge event bus through the annotation, so onEntityDeath is called for every
 * LivingDeathEvent without manual registration.
 */
@Mod.EventBusSubscriber
public class ReinforcedProcProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// Guards against a null event or entity; the world and coordinates are all read from the
		// dying entity, and the event is passed on so the private execute can cancel it.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers without an event: it delegates with a null event, so all the steps
	 * below still run but the final cancel or deny step is skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Tests the first held stack (m_21205_) and, only when that fails, the second (m_21206_); with
	 * a Reinforced Totem in both hands, only the first one is used up.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Non-living entities are compared using ItemStack.f_41583_ instead, which lets the same
		// expression handle any Entity type.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.REINFORCED_TOTEM.get())) {
			if (entity instanceof Mob) {
				// The announcement is gated twice: by a world-saved toggle (UsetotemListMob for
				// Mob entities, Usetotemlist for everything else) and by m_5776_ being false with
				// a non-null m_7654_. The § pairs are Minecraft formatting codes colouring the
				// name and the totem title.
				if ((TotemssModVariables.MapVariables.get(world).UsetotemListMob) && !world.m_5776_() && world.m_7654_() != null) {
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_("§e" + "\uD83D\uDCA5 " + "§o§l" + entity.m_5446_().getString() + "§e" + " ha popeado " + "§7§o" + "Reinforced Totem"),
							false);
				}
			} else {
				if ((TotemssModVariables.MapVariables.get(world).Usetotemlist) && !world.m_5776_() && world.m_7654_() != null) {
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_("§e" + "\uD83D\uDCA5 " + "§o§l" + entity.m_5446_().getString() + "§e" + " ha popeado " + "§7§o" + "Reinforced Totem"),
							false);
				}
			}
			// m_21153_ receives a fixed 3f, not a value derived from the entity, before the hand
			// is cleared and effects are added.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3f);
			if (entity instanceof LivingEntity _entity) {
				// Overwrites the MAIN_HAND slot, the slot tested above, with a fresh stack of
				// Blocks.f_50016_ and count 1, so the totem is gone from that hand after one use;
				// for players m_6596_ is then called on the inventory from m_150109_.
				ItemStack _setstack = (new ItemStack(Blocks.f_50016_)).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			// The sound call depends on m_5776_: when false, m_5594_ plays item.totem.use at the
			// block position of x, y, z with a null player; otherwise m_7785_ plays it at the
			// exact coordinates. Worlds that are not a Level get no sound.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")),
							SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				boolean _setval = true;
				// Each capability write is its own block calling syncPlayerVariables, so one pop
				// triggers eleven separate syncs; ifPresent means an entity without the capability
				// silently skips all of them.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_Reinforced = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Written to persistent data for every entity type, unlike the capability flags, which
			// need the capability to be attached.
			entity.getPersistentData().m_128379_("ReinforcedTrack", true);
			if (entity instanceof LivingEntity _livingEntity0)
				_livingEntity0.m_21219_();
			// Effects are only added when m_5776_ on the entity's level is false. Durations are in
			// ticks at 20 per second: 108000 ticks is 90 minutes of REINFORCED_GRACE at amplifier
			// 0.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((TotemssModMobEffects.REINFORCED_GRACE.get()), 108000, 0, false, true));
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedGrace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The eight Hearttrack flags are all set to true together; nothing in this file
				// sets any of them back to false.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack4 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack5 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack6 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack7 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack8 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Reinforcedsemptyhearts = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Amplifiers are zero-based, so 2 means level III. Worked durations: 2000 ticks is 100
			// s, 20400 is 17 min, 800 is 40 s and 1000 is 50 s. All five pass false for both
			// trailing flags.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2000, 2, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 20400, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 800, 2, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1000, 0, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0, false, false));
			{
				// Mob-only persistent keys: ReinforcedEntityInmortal is set to true and
				// ReinforcedHeartsValue to 0 via m_128347_; players do not receive these keys
				// here.
				Entity _ent = entity;
				if (_ent instanceof Mob) {
					_ent.getPersistentData().m_128379_("ReinforcedEntityInmortal", true);
				}
			}
			{
				Entity _ent = entity;
				if (_ent instanceof Mob) {
					_ent.getPersistentData().m_128347_("ReinforcedHeartsValue", 0);
				}
			}
			// LivingDeathEvent is cancelable in Forge, so the first path normally runs and
			// cancelling stops the death; the DENY path covers an event that carries a result
			// instead. Both are skipped when event is null.
			if ((event != null && event.isCancelable())) {
				event.setCanceled(true);
			} else if ((event != null && event.hasResult())) {
				event.setResult(Event.Result.DENY);
			}
		} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.REINFORCED_TOTEM.get())) {
			if (entity instanceof Mob) {
				if ((TotemssModVariables.MapVariables.get(world).UsetotemListMob) && !world.m_5776_() && world.m_7654_() != null) {
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_("§e" + "\uD83D\uDCA5 " + "§o§l" + entity.m_5446_().getString() + "§e" + " ha popeado " + "§7§o" + "Reinforced Totem"),
							false);
				}
			} else {
				if ((TotemssModVariables.MapVariables.get(world).Usetotemlist) && !world.m_5776_() && world.m_7654_() != null) {
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_("§e" + "\uD83D\uDCA5 " + "§o§l" + entity.m_5446_().getString() + "§e" + " ha popeado " + "§7§o" + "Reinforced Totem"),
							false);
				}
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(3f);
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = (new ItemStack(Blocks.f_50016_)).m_41777_();
				_setstack.m_41764_(1);
				// OFF_HAND here, matching the stack tested by this branch, so the main hand is
				// left untouched.
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")),
							SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Anim_Reinforced = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			entity.getPersistentData().m_128379_("ReinforcedTrack", true);
			if (entity instanceof LivingEntity _livingEntity0)
				_livingEntity0.m_21219_();
			// Same 108000-tick REINFORCED_GRACE as the first branch, but the last constructor flag
			// here is false, while the first branch passes true.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((TotemssModMobEffects.REINFORCED_GRACE.get()), 108000, 0, false, false));
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedGrace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack4 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack5 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack6 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack7 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedHearttrack8 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Reinforcedsemptyhearts = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2000, 2, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 20400, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 800, 2, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1000, 0, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0, false, false));
			{
				// As in the first branch, only Mob entities get the two persistent keys below.
				Entity _ent = entity;
				if (_ent instanceof Mob) {
					_ent.getPersistentData().m_128379_("ReinforcedEntityInmortal", true);
				}
			}
			{
				Entity _ent = entity;
				if (_ent instanceof Mob) {
					_ent.getPersistentData().m_128347_("ReinforcedHeartsValue", 0);
				}
			}
			// Same cancel or deny ending as the first branch; without it the death would go ahead
			// even though the totem was consumed and the effects applied.
			if ((event != null && event.isCancelable())) {
				event.setCanceled(true);
			} else if ((event != null && event.hasResult())) {
				event.setResult(Event.Result.DENY);
			}
		}
	}
}
