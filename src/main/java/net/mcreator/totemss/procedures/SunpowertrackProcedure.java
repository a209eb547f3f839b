/*
 * Returns true only for a living entity that has the SOLARGRACE effect; a null or non-living
 * entity gives false.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SunpowertrackProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity instanceof LivingEntity livingEntity && livingEntity.m_21023_(TotemssModMobEffects.SOLARGRACE.get());
	}
}
