/*
 * Defines a harmful mob effect with a fixed colour whose m_6584_ returns true for every duration
 * and amplifier.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ScaredMobEffect extends MobEffect {
	public ScaredMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777216);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
