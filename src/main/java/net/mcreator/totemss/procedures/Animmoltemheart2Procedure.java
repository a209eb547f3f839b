/*
 * Tells whether the player-variables Moltenhearts count equals exactly 2, false for a null entity.
 * Without the capability, a freshly built PlayerVariables is compared.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class Animmoltemheart2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).Moltenhearts == 2);
	}
}
