/*
 * Defines a beneficial mob effect with a fixed colour whose m_6584_ returns true for every
 * duration and amplifier.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ChargedfistMobEffect extends MobEffect {
	public ChargedfistMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -16724737);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
