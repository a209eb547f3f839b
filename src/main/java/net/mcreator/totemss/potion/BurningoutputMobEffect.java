/*
 * Declares a neutral mob effect built with the constant -39373, whose m_6584_ answers true for any
 * duration and amplifier.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BurningoutputMobEffect extends MobEffect {
   public BurningoutputMobEffect() {
      super(MobEffectCategory.NEUTRAL, -39373);
   }

   public boolean m_6584_(int duration, int amplifier) {
      return true;
   }
}
