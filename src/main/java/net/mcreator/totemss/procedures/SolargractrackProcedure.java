/*
 * On every living-entity tick, an entity holding the SOLARGRACE effect turns the time of day into
 * a level from 0 to 4. It stores that level in the shared map variable Subar and, at levels above
 * zero, reapplies a set of short effects to itself. The level climbs through 1, 2 and 3 to a peak
 * of 4 for times 6000–6499, then falls back through 3, 2 and 1 until 13500 and stays 0 until
 * 23000. Whenever either weather check on the level holds, Subar is 0 and no effects are given.
 * Subar1Procedure to Subar4Procedure read the stored value back.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SolargractrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The event goes in first so the private overload is chosen; that overload never reads the
		// event.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Entry for callers without an event; it runs the same logic with a null event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only entities holding SOLARGRACE go on; with none, Subar keeps whatever value the last
		// holder wrote.
		if (entity instanceof LivingEntity _livingEntity28 && _livingEntity28.m_21023_(TotemssModMobEffects.SOLARGRACE.get())) {
			// World time folded into one 24000-tick day: 30500 gives 6500, which falls in the
			// 6500–8999 band and sets Subar to 3.
			long time = world.m_8044_() % 24000;
			// State is changed and effects are given only when the m_5776_ check on the entity's
			// own level is false.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				// An accessor that is not a Level skips the weather test and goes straight to the
				// time bands.
				if (world instanceof Level _lvl && (_lvl.m_46471_() || _lvl.m_46470_())) {
					TotemssModVariables.MapVariables.get(world).Subar = 0.0;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				} else {
					// Covers 2000–22999; times below 2000 or from 23000 on drop to the final else,
					// which gives level 1.
					if ((time < 23000) && (time >= 2000)) {
						// The repeated time >= 2000 test is already known true from the outer
						// condition.
						if ((time >= 2000) && (time < 4000)) {
							TotemssModVariables.MapVariables.get(world).Subar = 2.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
							// Each effect lasts 5 ticks with particles hidden and is reapplied on
							// every tick, so it holds while the band applies and lapses within 5
							// ticks of leaving it. Amplifiers rise with the level, e.g. f_19606_
							// is 1 here, 2 at level 3 and 3 at level 4.
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 2, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
						} else if ((time >= 4000) && (time < 6000)) {
							TotemssModVariables.MapVariables.get(world).Subar = 3.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 2, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 3, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.MAGMATIC.get(), 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
						} else if ((time >= 6000) && (time < 6500)) {
							// The peak band is only 500 ticks wide and is the only band where
							// MAGMATIC and f_19596_ get amplifier 1.
							TotemssModVariables.MapVariables.get(world).Subar = 4.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 3, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 4, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 2, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.MAGMATIC.get(), 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
						} else if ((time >= 6500) && (time < 9000)) {
							// Mirrors the 4000–5999 band with the same level, effects and
							// amplifiers.
							TotemssModVariables.MapVariables.get(world).Subar = 3.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 2, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 3, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.MAGMATIC.get(), 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
						} else if ((time >= 9000) && (time < 11000)) {
							// Mirrors the 2000–3999 band with the same level, effects and
							// amplifiers.
							TotemssModVariables.MapVariables.get(world).Subar = 2.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 2, false, false));
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
						} else if ((time >= 11000) && (time < 13500)) {
							// Level 1 drops f_19596_ and gives BURNINGOUTPUT at amplifier 0, the
							// same set as the early-morning branch below.
							TotemssModVariables.MapVariables.get(world).Subar = 1.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 1, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 0, false, false));
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
						} else {
							// 13500–22999 gives level 0 and no effects, so any effects given
							// earlier expire within 5 ticks.
							TotemssModVariables.MapVariables.get(world).Subar = 0.0;
							TotemssModVariables.MapVariables.get(world).syncData(world);
						}
					} else {
						// Reached for 0–1999 and 23000–23999, which join into one level-1 span
						// across the day boundary.
						TotemssModVariables.MapVariables.get(world).Subar = 1.0;
						TotemssModVariables.MapVariables.get(world).syncData(world);
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.BURNINGOUTPUT.get(), 5, 0, false, false));
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 5, 1, false, false));
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 0, false, false));
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 5, 0, false, false));
					}
				}
			}
		}
	}
}
