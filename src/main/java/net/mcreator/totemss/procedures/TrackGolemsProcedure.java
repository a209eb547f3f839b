/*
 * Buffs iron golems for a timed window opened by the global GolemBuild map flag. On each living
 * tick, a golem not already in its window gets GolemPush and Gonetime set, plus an expiry stamp.
 * Twenty ticks later it receives four effects, and 3600 ticks later a queued job turns GolemBuild
 * off, syncs it and clears Gonetime. Every golem that ticks while the flag is on triggers once and
 * queues its own pair of jobs.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TrackGolemsProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Gonetime makes each golem trigger once per window. It is cleared after 3600 ticks, or
		// ends with its game-time stamp should that job be lost to a restart, but GolemBuild is
		// also reset then, so a new trigger needs the map flag to be set again.
		if (net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).GolemBuild == true
				&& (!entity.getPersistentData().m_128471_("Gonetime") || entity.m_9236_().m_46467_() >= entity.getPersistentData().m_128454_("GonetimeUntil")) && entity instanceof IronGolem) {
			{
				boolean _setval = true;
				// Set for each triggering golem; nothing in this code clears it.
				entity.getPersistentData().m_128379_("GolemPush", _setval);
			}
			{
				boolean _setval = true;
				entity.getPersistentData().m_128379_("Gonetime", _setval);
				// The stamp lets the condition above reopen the window once game time reaches it,
				// even if Gonetime stays true; at game time 10000 the stamp becomes 13600.
				entity.getPersistentData().m_128356_("GonetimeUntil", entity.m_9236_().m_46467_() + 3600);
			}
			// Each effect lasts 3600 ticks at amplifier 0 with particles shown, so the buffs end
			// shortly after the window's cleanup job runs.
			TotemssMod.queueServerWork(20, () -> {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 3600, 0, false, true));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 3600, 0, false, true));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 3600, 0, false, true));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 3600, 0, false, true));
			});
			// Whichever golem's job runs first turns the flag off for all golems; each lambda
			// keeps the world and entity captured when that golem triggered.
			TotemssMod.queueServerWork(3600, () -> {
				net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).GolemBuild = (false);
				net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).syncData(world);
				{
					boolean _setval = false;
					entity.getPersistentData().m_128379_("Gonetime", _setval);
				}
			});
		}
	}
}
