/*
 * Reports whether an entity is a living entity carrying the JACKPOT effect; null and non-living
 * entities give false.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class JakpottrackProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(TotemssModMobEffects.JACKPOT.get()));
	}
}
