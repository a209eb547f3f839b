/*
 * Returns the entity's ReinforcedHearttrack4 flag from its player-variables capability. It gives
 * false for null, and a fresh PlayerVariables' value when the capability is absent.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class ReinforcedHeart4Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables()))
				.ReinforcedHearttrack4;
	}
}
