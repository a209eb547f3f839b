/*
 * Sets the world's DiamondA map flag to true, then calls syncData so the stored change is synced.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.level.LevelAccessor;

public class DiamonArmorProcedure {
	public static void execute(LevelAccessor world) {
		TotemssModVariables.MapVariables.get(world).DiamondA = true;
		TotemssModVariables.MapVariables.get(world).syncData(world);
	}
}
