/*
 * Sets the NetheriteA flag in the world's map variables to true, then calls syncData with the same
 * world.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.level.LevelAccessor;

public class NetheriteArmorProcedure {
	public static void execute(LevelAccessor world) {
		TotemssModVariables.MapVariables.get(world).NetheriteA = true;
		TotemssModVariables.MapVariables.get(world).syncData(world);
	}
}
