package net.mcreator.totemss.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Reverses IronArmsProc by lowering the max-health base value by 40; it has no floor.
 */
public class IronArmsFprocProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity living) {
			// The result can go below zero when the max-health base value is under 40.
			double newMaxHealth = living.m_21051_(Attributes.f_22276_).m_22115_() - 40F;
			living.m_21051_(Attributes.f_22276_).m_22100_(newMaxHealth);
		}
	}
}
