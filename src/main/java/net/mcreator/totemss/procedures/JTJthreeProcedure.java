/*
 * Returns the ThreesJT flag from the entity's player-variables capability: false for a null
 * entity, and a new PlayerVariables' value when the capability is absent.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class JTJthreeProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).ThreesJT;
	}
}
