/*
 * True when CooldonwAnim1 in the entity's player-variables capability, or in a newly made
 * PlayerVariables if the capability is absent, is zero; a null entity gives false.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;

public class TextTracks1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).CooldonwAnim1 == 0;
	}
}
