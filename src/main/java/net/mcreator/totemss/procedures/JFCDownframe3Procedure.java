/*
 * True only when the player-variables capability's CooldonwAnim1 is 3; a null entity gives false,
 * and an absent capability reads a new PlayerVariables.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class JFCDownframe3Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).CooldonwAnim1 == 3;
	}
}
