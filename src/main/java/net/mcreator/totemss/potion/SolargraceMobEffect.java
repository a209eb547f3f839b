/*
 * Declares a neutral mob effect built with the constant -26368, whose m_6584_ answers true for any
 * duration and amplifier.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SolargraceMobEffect extends MobEffect {
    public SolargraceMobEffect() {
        super(MobEffectCategory.NEUTRAL, -26368);
    }

    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
