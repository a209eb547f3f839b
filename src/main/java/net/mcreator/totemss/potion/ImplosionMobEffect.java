/*
 * Declares a neutral mob effect whose m_6386_ hook first runs the superclass version, then calls
 * DeathCounterProcedure with the entity's level, the entity and the fixed values 5 and 60. Its
 * m_6584_ answers true for any duration and amplifier.
 */
package net.mcreator.totemss.potion;

import net.mcreator.totemss.procedures.DeathCounterProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class ImplosionMobEffect extends MobEffect {
    public ImplosionMobEffect() {
        super(MobEffectCategory.NEUTRAL, -1);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        DeathCounterProcedure.execute(entity.m_9236_(), entity, 5, 60);
    }

    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
