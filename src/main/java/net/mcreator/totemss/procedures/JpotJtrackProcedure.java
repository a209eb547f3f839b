/*
 * When a living entity has the JACKPOT effect and its CooldonwAnim2 player variable reads 0, sets
 * that variable to 3 and then counts it down to 2, 1 and 0 in steps of 100 queued server ticks,
 * syncing after each change. It also sets the "Jackpot Teleport" persistent flag. For an entity
 * that holds the capability, the value stays nonzero until the last step, so calls during those
 * 300 ticks do not start a second chain.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class JpotJtrackProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// An entity without the capability falls back to a new PlayerVariables instance, and that
		// instance's field value decides this check.
		if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(TotemssModMobEffects.JACKPOT.get()))
				&& 0 == entity
						.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TotemssModVariables.PlayerVariables()).CooldonwAnim2) {
			{
				double _setval = 3;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CooldonwAnim2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Each step queues the next one from inside its own callback, so the 2, 1 and 0
			// updates land about 100, 200 and 300 ticks after the first.
			TotemssMod.queueServerWork(100, () -> {
				{
					double _setval = 2;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CooldonwAnim2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(100, () -> {
					{
						double _setval = 1;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.CooldonwAnim2 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					TotemssMod.queueServerWork(100, () -> {
						{
							double _setval = 0;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.CooldonwAnim2 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					});
				});
			});
			entity.getPersistentData().m_128379_("Jackpot Teleport", true);
		}
	}
}
