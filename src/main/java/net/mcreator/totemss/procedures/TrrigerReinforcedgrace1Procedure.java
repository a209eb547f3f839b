/*
 * Switches on every reinforced-grace player variable: the eight ReinforcedHearttrack flags,
 * Reinforcedsemptyhearts and ReinforcedGrace. Each is set true and synced to the client one at a
 * time. TriggerReinforcedgrace2Procedure clears the same flags. This procedure takes no world
 * because it only writes capability data.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class TrrigerReinforcedgrace1Procedure {

	/**
	 * A null entity returns at once. An entity lacking the player-variables capability is left
	 * unchanged, since each write sits inside ifPresent.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// Every block repeats the same write-then-sync pattern, so one call sends ten separate
			// syncs, each carrying a partly set group until the last.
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
			// The clearing procedure waits 12 ticks before resetting this flag; here it is set at
			// once along with the rest.
			boolean _setval = true;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Reinforcedsemptyhearts = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = true;
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				// ReinforcedGrace is written last, after all the per-heart flags are already true.
				capability.ReinforcedGrace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}

}
