package net.mcreator.totemss.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Raises the max-health base value by 40; current health is left unchanged.
 */
public class IronArmsProcProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity living) {
			// The base value is read and written, so modifiers stay out of it.
			double newMaxHealth = living.m_21051_(Attributes.f_22276_).m_22115_() + 40F;
			living.m_21051_(Attributes.f_22276_).m_22100_(newMaxHealth);
		}
	}
}
