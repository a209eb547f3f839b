/*
 * Runs a staged cooldown for a living entity that passes the m_21023_ check on JACKPOT while its
 * synced CooldonwAnim1 value is 0. The value is set to 3 at once, then stepped to 2, 1 and 0 by
 * three nested queueServerWork callbacks, with every change sent through syncPlayerVariables. The
 * same call grants CHARGEDFIST and spawns BADLUCK particles.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class JPotStrackProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The check for 0 stops the chain from restarting: while stage 3, 2 or 1 is pending,
		// another call does nothing. An entity without the capability is compared through a new
		// PlayerVariables instead.
		if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TotemssModMobEffects.JACKPOT.get()))
				&& (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables()).CooldonwAnim1) == 0) {
			{
				final double _setval = 3;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CooldonwAnim1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Each stage schedules the next only once it runs, so the delays add up: 400 to reach
			// 2, 800 to reach 1 and 1200 to reach 0.
			TotemssMod.queueServerWork(400, () -> {
				{
					final double _setval = 2;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CooldonwAnim1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(400, () -> {
					{
						final double _setval = 1;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.CooldonwAnim1 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					TotemssMod.queueServerWork(400, () -> {
						{
							final double _setval = 0;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CooldonwAnim1 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					});
				});
			});
			// CHARGEDFIST gets duration 100 and amplifier 0, and is skipped when m_5776_ on the
			// entity's level is true.
			if (entity instanceof LivingEntity _livingEntity5 && _livingEntity5.m_9236_().m_5776_() == false)
				_livingEntity5.m_7292_(new MobEffectInstance(TotemssModMobEffects.CHARGEDFIST.get(), 100, 0, false, false));
			// 80 particles at y + 1, spread by half of m_20205_ on x and z and a third of m_20206_
			// on y, with speed 0.
			if (world instanceof ServerLevel _level8)
				_level8.m_8767_(TotemssModParticleTypes.BADLUCK_PARTICLES.get(), x, (y + 1), z, 80, (entity.m_20205_() / 2), entity.m_20206_() / 3, (entity.m_20205_() / 2), 0);
		}
	}
}
