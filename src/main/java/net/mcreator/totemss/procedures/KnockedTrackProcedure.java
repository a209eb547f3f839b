/*
 * On every living-entity tick, and when called directly, turns a pending "knocked" flag into a
 * 120-tick knocked state. It clears "knocked" and "knockedValue", sets "knockedParticle" and the
 * synced knockedActive variable, and applies effects. Players get two extra effects; other
 * entities get a NoAI merge instead, recorded in "knockedNoAI". It then queues 120 per-tick jobs
 * that draw a ring of totemss:critico particles and repeat the rotation writes. A job at tick 120
 * undoes the NoAI merge, and one at tick 170 sets "knockedValue" again, which lets KillProcedure
 * mark the entity once more.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KnockedTrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!entity.getPersistentData().m_128471_("knocked"))
			return;
		// Clearing "knocked" first makes this body run once per trigger; without that, every
		// following tick would stack the effects and the queued jobs again.
		entity.getPersistentData().m_128379_("knocked", false);
		entity.getPersistentData().m_128379_("knockedValue", false);
		entity.getPersistentData().m_128379_("knockedParticle", true);
		{
			boolean _setval = true;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.knockedActive = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Runs as a permission-level-4 command source at the given position. The command picks the
		// nearest entity that is not an armor stand or killbox, which is not necessarily this
		// entity.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
					Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					("/execute at @e[limit=1,sort=nearest,type=!minecraft:armor_stand,type=!totemss:killbox] run particle totemss:critico ~0.300 ~2 ~0.000 0 0 0 0 1"));
		// Players get two extra 120-tick effects. Non-players instead have NoAI merged into the
		// nearest non-player entity, and "knockedNoAI" records that this must be undone.
		if (entity instanceof Player) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 120, 128, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 120, 10, false, false));
		} else {
			if (world instanceof ServerLevel _level) {
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
						Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), ("/data merge entity @e[type=!player,limit=1,sort=nearest] {NoAI:1b}"));
				entity.getPersistentData().m_128379_("knockedNoAI", true);
			}
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 10, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 10, false, false));
		{
			// The same rotation block, with 60 passed to m_146926_, runs again in every queued job
			// below, so it is rewritten each tick for the whole 120 ticks.
			Entity _ent = entity;
			_ent.m_146922_(entity.m_146908_());
			_ent.m_146926_(60);
			_ent.m_5618_(_ent.m_146908_());
			_ent.m_5616_(_ent.m_146908_());
			_ent.f_19859_ = _ent.m_146908_();
			_ent.f_19860_ = _ent.m_146909_();
			if (_ent instanceof LivingEntity _entity) {
				_entity.f_20886_ = _entity.m_146908_();
				_entity.f_20884_ = _entity.m_146908_();
			}
		}
		double radius = 0.3;
		int totalPoints = 12;
		int duracion = 120;
		// m_20206_ is rounded to an int and used as the relative Y offset of every particle; for
		// example 1.8 becomes 2.
		int floorY = Math.round(entity.m_20206_());
		for (int index1 = 0; index1 < duracion; index1++) {
			int i = index1;
			// Job i runs i ticks from now, starting with index 0. angleIndex cycles through 0 to
			// 11, so the particle goes once around a 0.3-block circle every 12 ticks; for example
			// i=15 gives angleIndex 3, 90 degrees, dx "0.000" and dz "0.300".
			TotemssMod.queueServerWork(i, () -> {
				int angleIndex = i % totalPoints;
				double angle = Math.toRadians(angleIndex * (360.0 / totalPoints));
				double dx = radius * Math.cos(angle);
				double dz = radius * Math.sin(angle);
				// Locale.ROOT keeps the decimal separator a dot, which the command text needs
				// whatever the server's default locale is.
				String formattedX = String.format(java.util.Locale.ROOT, "%.3f", dx);
				String formattedZ = String.format(java.util.Locale.ROOT, "%.3f", dz);
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null)
									.m_81324_(),
							"/execute at @e[limit=1,sort=nearest,type=!minecraft:armor_stand,type=!totemss:killbox] run particle totemss:critico ~" + formattedX + " ~" + floorY
									+ " ~" + formattedZ + " 0 0 0 0 1");
				{
					Entity _ent = entity;
					_ent.m_146922_(entity.m_146908_());
					_ent.m_146926_(60);
					_ent.m_5618_(_ent.m_146908_());
					_ent.m_5616_(_ent.m_146908_());
					_ent.f_19859_ = _ent.m_146908_();
					_ent.f_19860_ = _ent.m_146909_();
					if (_ent instanceof LivingEntity _entity) {
						_entity.f_20886_ = _entity.m_146908_();
						_entity.f_20884_ = _entity.m_146908_();
					}
				}
			});
		}
		// Undoes NoAI only if this run set it. The command again targets the nearest non-player,
		// measured from the entity's position at tick 120.
		TotemssMod.queueServerWork(120, () -> {
			if (entity.getPersistentData().m_128471_("knockedNoAI")) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), ("/data merge entity @e[type=!player,limit=1,sort=nearest] {NoAI:0b}"));
				entity.getPersistentData().m_128379_("knockedNoAI", false);
			}
		});
		// The 50 ticks between the end of the knocked state and this reset keep KillProcedure from
		// marking the entity again right away.
		TotemssMod.queueServerWork(170, () -> {
			entity.getPersistentData().m_128379_("knockedValue", true);
		});
	}
}
