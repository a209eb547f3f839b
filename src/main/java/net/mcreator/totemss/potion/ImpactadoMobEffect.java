/*
 * Defines a harmful mob effect with a fixed colour whose m_6584_ returns true for every duration
 * and amplifier.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ImpactadoMobEffect extends MobEffect {
	public ImpactadoMobEffect() {
		super(MobEffectCategory.HARMFUL, -6710887);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
