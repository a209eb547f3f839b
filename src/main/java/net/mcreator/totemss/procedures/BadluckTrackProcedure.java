/*
 * Adds random misfortunes, each tick, to every living entity that carries this mod's bad-luck
 * effect. Each misfortune has its own roll. Most outcomes run a server command at the entity's
 * feet position: placing fire or lava, summoning a creeper, TNT or lightning, or dropping a splash
 * potion. The other outcomes add a short status effect directly. Several rolls can succeed on the
 * same tick, so effects can stack. Nothing happens to entities without the effect.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BadluckTrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event. It passes null in the event slot, which the
	 * private overload never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Every roll stays 0 unless the bad-luck effect is present, and 0 matches none of the
		// checks below.
		double CREEPER = 0;
		double ccreeper = 0;
		double Stalactite = 0;
		double tnt = 0;
		double Lava = 0;
		double Thunder = 0;
		double Meteor = 0;
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TotemssModMobEffects.BAD_LUCK.get())) {
			// Each roll uses a freshly created random source and includes both bounds. Here 1
			// comes up once in 30 ticks on average, about every 1.5 seconds at 20 ticks per
			// second, setting fire in the entity's own block.
			CREEPER = Mth.m_216271_(RandomSource.m_216327_(), 1, 30);
			ccreeper = Mth.m_216271_(RandomSource.m_216327_(), 1, 1000);
			// a single roll picks one of several misfortunes by its value
			Stalactite = Mth.m_216271_(RandomSource.m_216327_(), 1, 1000);
			tnt = Mth.m_216271_(RandomSource.m_216327_(), 1, 200);
			Lava = Mth.m_216271_(RandomSource.m_216327_(), 1, 500);
			Thunder = Mth.m_216271_(RandomSource.m_216327_(), 1, 20);
			Meteor = Mth.m_216271_(RandomSource.m_216327_(), 1, 2000);
			if (CREEPER == 1) {
				// Commands run only on a server level, at permission level 4, with the source
				// placed at the entity's position so that ~ ~ ~ and bare summons resolve there. On
				// the client the branch does nothing.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/setblock ~ ~ ~ minecraft:fire");
			}
			// A 1-in-1000 chance summons a creeper and a lightning bolt at the same spot. In
			// vanilla, a creeper struck by lightning becomes charged.
			if (ccreeper == 1) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:creeper");
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:lightning_bolt");
			}
			// A 1-in-200 chance summons TNT whose fuse is 20 ticks, about one second.
			if (tnt == 1) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon tnt ~ ~ ~ {Fuse:20}");
			}
			// A 1-in-500 chance replaces the entity's block with lava.
			if (Lava == 1) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/setblock ~ ~ ~ minecraft:lava");
			}
			// A 1-in-20 chance per tick means roughly one bolt per second at 20 ticks per second.
			if (Thunder == 1) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:lightning_bolt");
			}
			// Values 1 to 8 of this roll exclude one another, and each has a 1-in-1000 chance per
			// tick. Potion outcomes summon a splash potion one block above the entity, which
			// shatters where it lands.
			if (Stalactite == 1) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:potion ~ ~1 ~ {Item:{id:\"minecraft:splash_potion\",Count:1,tag:{Potion:\"minecraft:slowness\"}}}");
			}
			if (Stalactite == 2) {
				// Direct effects are added only off the client. They last 60 ticks (3 seconds),
				// and their particles are hidden because both ambient and visible are false.
				// Amplifier 1 here means level II.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
			}
			if (Stalactite == 3) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:potion ~ ~1 ~ {Item:{id:\"minecraft:splash_potion\",Count:1,tag:{Potion:\"minecraft:strong_harming\"}}}");
			}
			if (Stalactite == 4) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 0, false, false));
			}
			if (Stalactite == 5) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 0, false, false));
			}
			if (Stalactite == 6) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
			}
			// This roll is independent of the value checks around it, so its place between
			// outcomes 6 and 7 changes nothing. A 1-in-2000 chance applies this mod's ashes effect
			// for 60 ticks.
			if (Meteor == 1) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ASHES.get(), 60, 0, false, false));
			}
			if (Stalactite == 7) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:potion ~ ~1 ~ {Item:{id:\"minecraft:splash_potion\",Count:1,tag:{Potion:\"minecraft:weakness\"}}}");
			}
			if (Stalactite == 8) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"/summon minecraft:potion ~ ~1 ~ {Item:{id:\"minecraft:splash_potion\",Count:1,tag:{Potion:\"minecraft:strong_poison\"}}}");
			}
		}
	}
}
