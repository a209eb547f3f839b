/*
 * Declares a neutral mob effect built with the constant -6750055, whose m_6584_ answers true for
 * any duration and amplifier.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class IntangibilidadMobEffect extends MobEffect {
   public IntangibilidadMobEffect() {
      super(MobEffectCategory.NEUTRAL, -6750055);
   }

   public boolean m_6584_(int duration, int amplifier) {
      return true;
   }
}
