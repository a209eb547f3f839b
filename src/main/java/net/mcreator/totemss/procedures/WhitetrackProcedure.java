/*
 * Reports whether the world-wide Subar value is at most 3, so 3 gives true and 4 gives false.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.level.LevelAccessor;

public class WhitetrackProcedure {
	public static boolean execute(LevelAccessor world) {
		return TotemssModVariables.MapVariables.get(world).Subar <= 3;
	}
}
