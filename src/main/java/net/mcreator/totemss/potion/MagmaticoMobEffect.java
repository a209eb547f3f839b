/*
 * Declares a neutral mob effect built with -39373, the same constant BurningoutputMobEffect
 * passes, with m_6584_ always true.
 */
package net.mcreator.totemss.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MagmaticoMobEffect extends MobEffect {
  public MagmaticoMobEffect() {
    super(MobEffectCategory.NEUTRAL, -39373);
  }

  public boolean m_6584_(int duration, int amplifier) {
    return true;
  }
}
