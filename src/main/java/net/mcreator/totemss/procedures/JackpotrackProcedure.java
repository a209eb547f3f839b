/*
 * Applies per-tick upkeep to each living entity that carries the mod's JACKPOT effect. The tick
 * handler forwards every living entity to execute, which re-applies several short effects and adds
 * health on every tick while JACKPOT is present; nothing is stored between ticks.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JackpotrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Everything below depends on JACKPOT being active; without it the method does nothing.
		if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(TotemssModMobEffects.JACKPOT.get())) {
			// Effects last 2 ticks and are refreshed every tick, so they end within two ticks of
			// JACKPOT ending. The two false flags make them non-ambient and hide their particles.
			// They are added only when m_5776_ is false.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2, 0, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2, 0, false, false));
			// Only Mob instances that pass m_6084_ gain 0.5 health per tick, so 20 ticks add 10
			// health.
			if (entity instanceof Mob && entity.m_6084_()) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 0.5));
			}
			// Entities whose m_6336_ is MobType.f_21641_ get one effect at amplifier 255 plus 1
			// health per tick; all others get a different effect at amplifier 255 and no extra
			// health from this branch.
			if (entity instanceof LivingEntity _livEnt4 && _livEnt4.m_6336_() == MobType.f_21641_) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 2, 255, false, false));
				if (entity.m_6084_()) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 1));
				}
			} else {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2, 255, false, false));
			}
		}
	}
}
