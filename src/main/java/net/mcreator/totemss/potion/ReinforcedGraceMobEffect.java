/*
 * Declares a beneficial mob effect whose two hooks hand work to procedures. m_6385_ calls
 * TrrigerReinforcedgrace1Procedure with the entity, and m_6386_ calls
 * TriggerReinforcedgrace2Procedure with the entity's level and the entity. Each hook runs the
 * superclass version first.
 */
package net.mcreator.totemss.potion;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.totemss.procedures.TriggerReinforcedgrace2Procedure;
import net.mcreator.totemss.procedures.TrrigerReinforcedgrace1Procedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ReinforcedGraceMobEffect extends MobEffect {
    public ReinforcedGraceMobEffect() {
        super(MobEffectCategory.BENEFICIAL, -6710887);
    }

    /**
     * Builds a fresh list on every call, holding one stack each of Items.f_42455_ and
     * Items.f_42787_. A caller can therefore change the list without affecting later calls.
     */
    public List<ItemStack> getCurativeItems() {
        ArrayList<ItemStack> cures = new ArrayList<>();
        cures.add(new ItemStack(Items.f_42455_));
        cures.add(new ItemStack(Items.f_42787_));
        return cures;
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6385_(entity, attributeMap, amplifier);
        TrrigerReinforcedgrace1Procedure.execute(entity);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);
        TriggerReinforcedgrace2Procedure.execute(entity.m_9236_(), entity);
    }

    /**
     * Answers true for any duration and amplifier.
     */
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
