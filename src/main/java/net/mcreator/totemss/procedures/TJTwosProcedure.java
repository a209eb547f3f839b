/*
 * Reads the TwosJT flag from the entity's player-variables capability, or from a newly made
 * PlayerVariables if the capability is absent; a null entity gives false.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class TJTwosProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).TwosJT;
	}
}
