/*
 * Resets the reinforced-grace player variables: the eight ReinforcedHearttrack flags and
 * ReinforcedGrace become false, startwhitelayout becomes true, and each write is synced on its
 * own. Twelve ticks later, through queueServerWork, Reinforcedsemptyhearts is also cleared unless
 * the entity still has the REINFORCED_GRACE effect at that moment. This undoes what
 * TrrigerReinforcedgrace1Procedure sets, apart from startwhitelayout, which that procedure leaves
 * alone.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class TriggerReinforcedgrace2Procedure {

	/**
	 * An entity without the player-variables capability gets no immediate writes, because each one
	 * sits inside ifPresent; only the delayed check is still scheduled.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each flag is written and synced separately, so ten sync calls go out before the
			// delayed step, and each one carries a partly reset state.
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack1 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack3 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack4 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack5 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack6 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack7 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedHearttrack8 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = false;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ReinforcedGrace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = true;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.startwhitelayout = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The lambda captures the entity, and 12 ticks is about 0.6 seconds. The effect is checked
		// then, not now, so REINFORCED_GRACE present at that later moment keeps
		// Reinforcedsemptyhearts set.
		TotemssMod.queueServerWork(12, () -> {
			// A non-living entity counts as lacking the effect, so its flag is cleared.
			if (!(((entity instanceof LivingEntity _livingEntity13 && _livingEntity13.m_21023_(TotemssModMobEffects.REINFORCED_GRACE.get())) == true))) {
				{
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Reinforcedsemptyhearts = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		});
	}

}
