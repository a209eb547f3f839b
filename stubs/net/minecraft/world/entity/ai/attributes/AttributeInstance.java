// Stand-in for Minecraft (host): an entity's value of one attribute: its base value plus the amounts its
// modifiers add.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeInstance {
	private double baseValue;
	private final Map<Object, Double> modifiers = new LinkedHashMap<>();

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	public void m_22100_(double value) {
		baseValue = value;
	}

	public double m_22115_() {
		return baseValue;
	}

	/**
	 * Sums only; Minecraft also multiplies and clamps.
	 */
	public double m_22135_() {
		return baseValue + modifiers.values().stream().mapToDouble(Double::doubleValue).sum();
	}

	/** Adds (or replaces) the amount that the given source adds to the value. */
	public void addModifier(Object source, double amount) {
		modifiers.put(source, amount);
	}

	public void removeModifier(Object source) {
		modifiers.remove(source);
	}
}
