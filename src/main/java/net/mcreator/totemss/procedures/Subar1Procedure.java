/*
 * True only when the shared map variable Subar is exactly 1, the lowest nonzero level.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.level.LevelAccessor;

public class Subar1Procedure {
	public static boolean execute(LevelAccessor world) {
		return TotemssModVariables.MapVariables.get(world).Subar == 1;
	}
}
