/*
 * Declares a beneficial effect that runs one procedure on the entity through m_6385_ and another
 * through m_6386_. Its m_6584_ returns true for every duration and amplifier.
 */
package net.mcreator.totemss.potion;

import net.mcreator.totemss.procedures.IronArmsFprocProcedure;
import net.mcreator.totemss.procedures.IronArmsProcProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * Beneficial effect: +40 max health while it lasts (added on apply, taken back on removal).
 */
public class IronArmsMobEffect extends MobEffect {
	public IronArmsMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3355444);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The superclass runs first, so its work on attributeMap is finished before
		// IronArmsProcProcedure sees the entity.
		super.m_6385_(entity, attributeMap, amplifier);
		IronArmsProcProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The same order holds here: the superclass runs first, then IronArmsFprocProcedure.
		super.m_6386_(entity, attributeMap, amplifier);
		IronArmsFprocProcedure.execute(entity);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
