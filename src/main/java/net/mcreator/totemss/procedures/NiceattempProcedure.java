/*
 * Returns the Nictry flag from the entity's player-variables capability, or false for a null
 * entity. When the capability is absent, it reads a fresh default PlayerVariables.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class NiceattempProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TotemssModVariables.PlayerVariables())).Nictry;
	}
}
