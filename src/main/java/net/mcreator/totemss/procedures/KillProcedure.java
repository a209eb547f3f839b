/*
 * Sets the "knocked" persistent flag on any entity except a KillboxEntity when its "knockedValue"
 * flag is true and its "unknocked" flag is false; otherwise changes nothing.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.entity.KillboxEntity;
import net.minecraft.world.entity.Entity;

public class KillProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128471_("knockedValue") && !entity.getPersistentData().m_128471_("unknocked")
				&& !(entity instanceof KillboxEntity)) {
			entity.getPersistentData().m_128379_("knocked", true);
		}
	}
}
